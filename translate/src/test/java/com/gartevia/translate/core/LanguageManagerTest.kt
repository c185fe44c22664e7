/*
 * Tests LanguageManager through its use cases, each test building the manager on a LocalConfig
 * made from the application context. The first test shows that a language chosen through a use
 * case reaches a running collector and is also stored. A second manager built on a fresh
 * LocalConfig then reads the stored choice back. The second test shows that refresh publishes a
 * value that was written straight into LocalConfig.
 */
package com.gartevia.translate.core

import androidx.test.core.app.ApplicationProvider
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.core.language.LanguageManager
import com.gartevia.translate.domain.usecase.language.GetFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.GetOcrToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.RefreshLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateOcrToLanguageUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A chosen language is stored, emitted to the collectors and read back by a later start.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageManagerTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Looks a language up by code in LanguageConstant.googleLanguage; first throws if the code is
     * absent.
     */
    private fun language(code: String) = LanguageConstant.googleLanguage.first { it.code == code }

    @Test
    fun chosenLanguagesAreEmittedStoredAndReadOnTheNextStart() = runBlocking {
        val manager = LanguageManager(LocalConfig(context))
        // take(2) ends the collection after two items, so the expected "ja" must be the second
        // item and the later "ko" is never collected.
        val emitted = async { GetFromLanguageUseCase(manager)().toFlow(true).take(2).toList() }
        // runBlocking runs on one thread, so yield is what lets the collector subscribe before the
        // updates are sent.
        yield()
        UpdateFromLanguageUseCase(manager)(language("ja"))
        UpdateFromLanguageUseCase(manager)(language("ko"))
        UpdateOcrToLanguageUseCase(manager)(language("de"))

        assertEquals("ja", emitted.await().last().code)
        // A new manager on a new LocalConfig can only see the choices if they were persisted, not
        // kept in memory.
        val restarted = LanguageManager(LocalConfig(context))
        assertEquals("ko", GetFromLanguageUseCase(restarted)().toFlow(true).first().code)
        assertEquals("de", GetOcrToLanguageUseCase(restarted)().toFlow(true).first().code)
        // Recent source languages are kept newest first: "ko", then the earlier "ja".
        assertEquals(listOf("ko", "ja"), LocalConfig(context).recentLanguagesFrom)
    }

    @Test
    fun refreshEmitsWhatLocalConfigHoldsNow() = runBlocking {
        val localConfig = LocalConfig(context)
        val manager = LanguageManager(localConfig)
        // Written straight into LocalConfig, bypassing the manager; only refresh makes the manager
        // publish it.
        localConfig.languageFrom = language("fr")
        val next = async { GetFromLanguageUseCase(manager)().toFlow(false).first() }
        yield()
        RefreshLanguageUseCase(manager).refresh()
        assertEquals("fr", next.await().code)
    }
}
