/*
 * Checks that the hint button on the home header opens the user guide, records in LocalConfig that
 * the guide was seen, and that the first clickable node returns to the home screen with the guide
 * gone.
 */
package com.gartevia.translate.presentation.userguide

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user guide opens from the home header's hint button, marks the guide as seen and goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class UserGuideJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun guideOpensFromHomeAndGoesBack() {
        StubServer.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("hint").performClick()
            compose.onNodeWithText("User guide").assertExists()
            compose.onNodeWithText("Tap Start to show the translation bubble").assertExists()
            // The seen flag is checked right after the guide opens, so it has to be set on display
            // and not when the guide is closed.
            assertTrue(LocalConfig(ApplicationProvider.getApplicationContext()).isUserGuideShowed)

            // Uses the first clickable node on the guide screen as the back control, so the check
            // depends on node order.
            compose.onAllNodes(hasClickAction())[0].performClick()
            compose.onNodeWithText("Start").assertExists()
            compose.onNodeWithText("User guide").assertDoesNotExist()
        }
    }
}
