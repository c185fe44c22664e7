package com.gartevia.translate.core.cache

import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The texts to translate, kept under an id so screens hand on the id only.
 */
@Singleton
class KeywordCache @Inject constructor() {
    /**
     * A concurrent map, so screens on different threads can put and get; nothing here ever removes
     * an entry.
     */
    private val keywords = ConcurrentHashMap<String, String>()

    fun put(id: String, keyword: String) {
        keywords[id] = keyword
    }

    /**
     * An unknown id gives an empty text, not null.
     */
    fun get(id: String): String = keywords[id] ?: ""

    /** The text URL-encoded, for web translators that take it in the address. */
    fun getEncode(id: String): String = URLEncoder.encode(get(id), "UTF-8").replace("+", "%20")
}
