/*
 * Keeps the bubble's mode in a MutableProducer so readers see changes. update writes LocalConfig
 * first and then pushes the value, so a later start reads the same mode.
 */
package com.gartevia.translate.core.translatetype

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.producer.MutableProducer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The bubble's mode: 1 fullscreen, 2 partial, 3 auto; stored in LocalConfig.translateType.
 */
@Singleton
class TranslateTypeManager @Inject constructor(private val localConfig: LocalConfig) {
    /**
     * Seeded once from the stored value when the singleton is built.
     */
    val translateType = MutableProducer(localConfig.translateType)

    fun update(type: Int) {
        localConfig.translateType = type
        translateType.update(type)
    }
}
