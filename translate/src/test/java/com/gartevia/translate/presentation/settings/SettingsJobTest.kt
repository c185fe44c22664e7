/*
 * Walks the settings screen once, row by row. click scrolls a text into view, taps it and settles;
 * setSlider drives a slider, chosen by index, through the SetProgress semantics action. After each
 * group, the test reads a fresh LocalConfig and compares the stored values. It then checks the
 * intents the remaining rows start through the shadow application. It ends by choosing German,
 * closing the old scenario and launching the restart intent to check the new activity's locale.
 */
package com.gartevia.translate.presentation.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The settings screen, opened from the home header: each kind of item changes its value in
 * LocalConfig, the other rows start their pages and intents, and a new UI language restarts the app
 * in that language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A new LocalConfig is built on every read, so the checks see what the screen wrote.
     */
    private val config get() = LocalConfig(app)

    /**
     * index picks between nodes with the same text. performScrollTo brings a row of the long list
     * on screen before the tap.
     */
    private fun click(text: String, index: Int = 0) =
        compose.onAllNodesWithText(text)[index].performScrollTo().performClick().also { compose.waitForIdle() }

    /**
     * Sliders are nodes with ProgressBarRangeInfo, indexed in composition order, so a slider added
     * higher up shifts every index below it.
     */
    private fun slider(index: Int): SemanticsNodeInteraction =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))[index]

    private fun setSlider(index: Int, value: Float) {
        // The value is given in the slider's own range: 150 for speed, 0.5 for opacity.
        slider(index).performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        compose.waitForIdle()
    }

    @Test
    fun settingsChangeEachKindOfItemAndRestartInTheChosenLanguage() {
        StubServer.start()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("settings").performClick()
        compose.onNodeWithText("Settings").assertExists()

        // switches, menus and sliders: translation options, voice, bubble, auto translation
        click("Smart merge")
        click("Voice", 1)
        compose.onNodeWithText("Female").performClick()
        setSlider(0, 150f)
        // Comparing with a copy where only male and speed change holds exactly when male is false
        // and speed is 150, whatever the other fields are.
        assertEquals(config.speechVoiceOption.copy(male = false, speed = 150), config.speechVoiceOption)
        assertTrue(config.translationOption.smartMerge)

        click("Auto hide")
        setSlider(1, 10f)
        click("Long press to switch mode")
        setSlider(2, 0.5f)
        // The second slider sets the hide time to 10 and the third sets the opacity to 0.5. After
        // its tap, the long-press switch is expected to read false.
        assertEquals(listOf(true, 10, false, 0.5f), config.floatBubbleOption.let {
            listOf(it.autoHide, it.autoHideTime, it.longClickToSwitch, it.opacity)
        })

        click("Window size")
        compose.onNodeWithText("Large").performClick()
        click("Window style")
        compose.onNodeWithText("Light").performClick()
        setSlider(3, 0.4f)
        // the interval row holds its minus and plus buttons
        compose.onAllNodes(hasClickAction() and hasParent(hasText("2s")))[1].performScrollTo().performClick()
        // windowStyleDark false follows from choosing Light.
        assertEquals(listOf(3, false, 0.4f, 3), config.autoTranslationOption.let {
            listOf(it.windowSize, it.windowStyleDark, it.windowOpacity, it.interval)
        })

        // translation result style: weight, sliders, a colour through the picker, fixed size
        click("Text weight")
        compose.onNodeWithText("Regular").performClick()
        // Regular is stored as fontStyle 0.
        assertEquals(0, config.fontStyle)
        setSlider(4, 0.3f)
        setSlider(5, 0.7f)
        // The colour before the picker is kept to show afterwards that it changed.
        val white = config.translationStyle.textColor
        click("Text colour")
        // a touch on the right of the hue wheel, which lies 24dp under the sheet's 30dp title row
        compose.onAllNodesWithText("Text colour")[1].performTouchInput {
            val wheel = (360 - 48).dp.toPx() * 0.8f
            click(Offset(centerX + wheel * 0.3f, centerY + (15 + 24).dp.toPx() + wheel / 2))
        }
        // The second "OK" is the sheet's.
        compose.onAllNodesWithText("OK")[1].performClick()
        click("Text size")
        compose.onNodeWithText("Fixed").performClick()
        // Fixed size turns autoSize off, and the seventh slider sets it to 30.
        setSlider(6, 30f)
        config.translationStyle.let {
            assertEquals(listOf(0.3f, 0.7f, false, 30), listOf(it.screenBackgroundOpacity, it.backgroundOpacity, it.autoSize, it.fixedSize))
            assertNotEquals(white, it.textColor)
        }
        click("Smart mode")
        assertTrue(config.translationStyle.smartMode)

        // the chat-translation page opens and goes back
        click("Keep chat translation running reliably")
        compose.onNodeWithText("Chat translation settings").assertExists()
        // Back goes through the dispatcher to return to settings.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()

        // others: restore reports the empty store, the rest start their intents
        val shadowApp = shadowOf(app)
        // Drops the intents started so far, so each nextStartedActivity below belongs to the row
        // just tapped.
        shadowApp.clearNextStartedActivities()
        click("Restore purchase")
        // The waitForIdle inside the condition lets the restore check finish before the toast is
        // read.
        compose.waitUntil(5_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "No purchase to restore" }
        click("Feedback")
        // The mail intent is an ACTION_SEND whose selector carries mailto data, which limits it to
        // mail apps.
        shadowApp.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("mailto", it.selector!!.data!!.scheme)
        }
        click("Rate us")
        // Nothing can handle it under Robolectric, so a toast shows instead.
        assertEquals("No play store or browser app", ShadowToast.getTextOfLatestToast())
        click("Share the app")
        assertEquals(Intent.ACTION_CHOOSER, shadowApp.nextStartedActivity.action)
        click("Privacy policy")
        // The privacy row opens its link as the intent's data.
        assertEquals("https://privacy.example", shadowApp.nextStartedActivity.dataString)

        // the UI language: the sheet stores it and restarts MainActivity, which applies it
        click("Language", 1)
        click("German")
        // Waits until the restart intent has been started.
        compose.waitUntil(5_000) { compose.waitForIdle(); shadowApp.peekNextStartedActivity() != null }
        assertEquals("de", config.deviceLanguageCode)
        val restart = shadowApp.nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The first activity is closed before the restarted one launches from the captured intent;
        // use closes the new scenario at the end.
        scenario.close()
        ActivityScenario.launch<MainActivity>(restart).use { restarted ->
            restarted.onActivity { assertEquals("de", it.resources.configuration.locales[0].language) }
        }
    }
}
