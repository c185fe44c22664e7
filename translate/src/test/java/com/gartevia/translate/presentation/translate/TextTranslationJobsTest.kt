/*
 * A Robolectric UI test of the text translation flow. It launches MainActivity against the stub
 * server, opens the fourth "icon" tab and picks Spanish as the target through the "English" chip.
 * It then types text, sends it with the keyboard action and waits for the result route. The test
 * checks the saved target code in LocalConfig, the character counter and that the typed text
 * reaches the result.
 */
package com.gartevia.translate.presentation.translate

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The translate tab takes text and its languages and opens the result route. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TextTranslationJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    @Test
    fun typedTextWithItsLanguagesOpensTheResult() {
        StubServer.start()
        val localConfig = LocalConfig(ApplicationProvider.getApplicationContext())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("icon")[3].performClick()
        // Waits for exactly one "English" node, because onNodeWithText below fails when there are
        // several.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("English")).fetchSemanticsNodes().size == 1 }

        compose.onNodeWithText("English").performClick()
        compose.onNodeWithText("Translate to").assertExists()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("All languages")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Spanish"))
        compose.onNodeWithText("Spanish").performClick()
        // A single "Spanish" node means the picker has closed and only the chip shows the new
        // target, so the saved code can be read.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Spanish")).fetchSemanticsNodes().size == 1 }
        assertEquals("es", localConfig.textToLanguage.code)

        compose.onNode(hasSetTextAction()).performTextInput("hello world")
        // "hello world" has 11 characters, so the counter reads 11 out of the 1000 limit.
        compose.onNodeWithText("11/1000").assertExists()
        // The text is submitted with the IME action, not with an on-screen button.
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Detected language")).fetchSemanticsNodes().isNotEmpty() }
        // The typed source text is carried into the result screen.
        compose.onNodeWithText("hello world").assertExists()
    }
}
