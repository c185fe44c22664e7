/*
 * Robolectric UI tests drive MainActivity through Compose semantics, then check what landed in
 * LocalConfig and which intents Robolectric recorded, not just what is on screen. Each test seeds
 * its preconditions before calling launch(), because the activity reads them as it starts. Those
 * preconditions include a saved scan mode, the full-screen translate count or a remote-config
 * overrides file. launch() returns only once the home tab's "Start" text exists. tearDown closes
 * the scenario and clears the overrides property, so one test's remote values do not reach the
 * next.
 */
package com.gartevia.translate

import android.Manifest
import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.db.ScanModeRepository
import com.gartevia.translate.data.vo.ScanMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The app starts through the splash into the home screen, the home tab drives the
 * languages, the bubble type and the bubble itself, and the rate-us and survey dialogs come up
 * when their counts are reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MainActivityJobsTest {
    /**
     * The rule starts no activity of its own; ActivityScenario launches MainActivity and the rule
     * finds nodes in whatever that activity composes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so the config object is created the first time a test touches it.
     */
    private val localConfig by lazy { LocalConfig(app) }
    /**
     * Stays null for any test that never calls launch(), which is why tearDown uses a safe call.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Only the survey test sets this property, but clearing it after every test costs nothing
        // and keeps the override file from leaking into later tests in the same JVM.
        System.clearProperty(FirebaseRemoteConfig.OVERRIDES_PROPERTY)
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits up to 10 seconds for "Start", which shows only after the splash has handed over to
        // the home tab; waitUntil throws if the time runs out.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun startsThroughTheSplashIntoTheHomeScreenWithItsFourTabs() {
        launch()
        assertTrue(localConfig.openCount >= 1)
        compose.onNodeWithText("Upgrade to Pro").assertExists()
        val tabs = compose.onAllNodesWithContentDescription("icon")
        // The four bottom tabs are found by their shared content description "icon", so index 0 is
        // home and index 3 is the last tab.
        assertEquals(4, tabs.fetchSemanticsNodes().size)
        tabs[3].performClick()
        compose.waitForIdle()
        // No "Start" node remains after switching to the last tab, which shows the home content
        // was replaced rather than covered.
        assertTrue(compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isEmpty())
        tabs[0].performClick()
        compose.onNodeWithText("Start").assertExists()
    }

    @Test
    fun homeTabSwapsLanguagesPicksTheTypeAndModeAndStartsTheBubble() {
        // The mode is inserted before launch so the home tab's mode list already holds it;
        // runBlocking is needed because insert suspends.
        runBlocking { ScanModeRepository(app).insert(listOf(ScanMode.defaultMode().copy(name = "My mode"))) }
        launch()
        // Both codes are read before the switch so the next assertions can check that they traded
        // places.
        val from = localConfig.languageFrom.code
        val to = localConfig.languageTo.code
        compose.onNodeWithContentDescription("switch").performClick()
        compose.waitForIdle()
        assertEquals(to, localConfig.languageFrom.code)
        assertEquals(from, localConfig.languageTo.code)

        // performSemanticsAction calls the click handler directly, without a touch gesture;
        // choosing "Partial" stores translateType 2.
        compose.onNodeWithText("Partial").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        assertEquals(2, localConfig.translateType)

        // a saved custom mode is listed after the built-ins, but only pro users may pick it
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("My mode")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("My mode").performSemanticsAction(SemanticsActions.OnClick)
        // The selection is still STANDARD_MODE_ID after the click, while the built-in vertical
        // comic mode in the next step is accepted.
        assertEquals(ScanMode.STANDARD_MODE_ID, localConfig.scanMode.id)
        compose.onNodeWithText("Vertical comic").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(ScanMode.VERTICAL_COMIC_MODE_ID, localConfig.scanMode.id)

        // The offline switch is taken to be the first toggleable node on the home tab, so
        // reordering the toggles breaks this step.
        compose.onAllNodes(isToggleable())[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        assertTrue(localConfig.isOfflineMode)

        // without the overlay permission, Start asks for it
        compose.onNodeWithText("Start").performSemanticsAction(SemanticsActions.OnClick)
        // nextStartedActivity removes and returns the intent Robolectric recorded, so a later
        // check will not see this one again.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)

        // With the overlay allowed and notifications granted, the second Start gets past both
        // checks and starts the service.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.onNodeWithText("Start").performSemanticsAction(SemanticsActions.OnClick)
        val service: Intent = shadowOf(app).nextStartedService
        assertEquals("com.gartevia.translate.service.FloatService", service.component!!.className)
        // The service gets the type chosen above as the "translate_type" extra; the default of 0
        // makes a missing extra fail the check.
        assertEquals(2, service.getIntExtra("translate_type", 0))
    }

    @Test
    fun rateUsShowsOnceTheTranslateCountIsReached() {
        // Five full-screen translations are counted before launch, so the rate-us check runs at
        // start against that count.
        repeat(5) { localConfig.addFullscreenTranslateCount() }
        launch()
        compose.onNodeWithText("Rate us").assertExists()
    }

    @Test
    fun surveyShowsAfterARatingWhenEnabled() {
        val overrides = File.createTempFile("remote", ".properties").apply { writeText("_431_survey_enable=true\n") }
        // Firebase Remote Config reads its values from the file this property points at, and
        // tearDown clears it again.
        System.setProperty(FirebaseRemoteConfig.OVERRIDES_PROPERTY, overrides.path)
        // A rating that is already given but is not five stars, together with the enabled flag,
        // makes the survey eligible.
        localConfig.hadRating = true
        localConfig.setRateFiveStar(false)
        // a feedback discount window long past, so no countdown keeps the screen busy
        localConfig.feedbackDiscountStartTime = 1L
        repeat(3) { localConfig.addFullscreenTranslateCount() }
        launch()
        compose.onNodeWithText("Survey").assertExists()
        compose.onNodeWithText("Skip").performClick()
        compose.waitForIdle()
        // Skipping the survey still records it as shown.
        assertTrue(localConfig.hadShowSurvey())
    }
}
