package com.gartevia.translate.presentation.upgrade

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingTestAccess
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.db.ScanModeRepository
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The upgrade screen lists the remote-config SKUs with the store's prices; a purchase made in the
 * store makes the user pro (no banner, custom scan modes), and restore refreshes the status from the
 * store. A running special offer shows its countdown instead of the plans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpgradeJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val config get() = LocalConfig(app)
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        BillingTestAccess.reset()
        StubServer.start()
    }

    @After
    fun tearDown() {
        scenario.close()
        BillingTestAccess.reset()
        System.clearProperty(FirebaseRemoteConfig.OVERRIDES_PROPERTY)
    }

    private fun launchHome() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun bannerShown(): Boolean {
        fun View.hasBanner(): Boolean = this is AdView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasBanner() })
        var shown = false
        scenario.onActivity { shown = it.window.decorView.hasBanner() }
        return shown
    }

    private fun translateTabHasBanner(): Boolean {
        val tabs = compose.onAllNodesWithContentDescription("icon")
        tabs[3].performClick()
        compose.waitForIdle()
        return bannerShown().also { tabs[0].performClick(); compose.waitForIdle() }
    }

    @Test
    fun aStorePurchaseMakesTheUserProAndRestoreReadsTheStore() {
        runBlocking { ScanModeRepository(app).insert(listOf(ScanMode.defaultMode().copy(name = "My mode"))) }
        launchHome()
        assertTrue(translateTabHasBanner())

        compose.onNodeWithText("Upgrade to Pro").performClick()
        waitForText("$0.99")
        assertEquals(3, compose.onAllNodesWithText("$0.99").fetchSemanticsNodes().size)
        listOf("Lifetime", "Yearly", "Monthly").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Monthly").performClick()
        compose.onNodeWithText("Upgrade").performClick()
        compose.waitForIdle()
        // the stand-in's purchase screen is closed unpaid; the payment is the store's own record
        BillingTestAccess.addPurchase("pro_monthly", BillingClient.ProductType.SUBS)
        waitForText("Start")
        assertEquals("Purchase succeeded", ShadowToast.getTextOfLatestToast())

        assertTrue(config.billingStatus.isProMonthly())
        compose.onNodeWithText("Upgrade to Pro").assertDoesNotExist()
        assertFalse(translateTabHasBanner())
        compose.onNodeWithText("My mode").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("My mode", config.scanMode.name)

        // the plan is shown on the upgrade screen; restore reads the purchase back from the store
        compose.onNodeWithContentDescription("settings").performClick()
        compose.onAllNodesWithText("Upgrade")[0].performClick()
        compose.onNodeWithText("Current plan").assertExists()
        config.billingStatus = BillingStatus()
        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.onNodeWithText("Restore purchase").performClick()
        compose.waitUntil(5_000) { compose.waitForIdle(); config.billingStatus.isProMonthly() }
        assertEquals("Restoring your purchases…", ShadowToast.getTextOfLatestToast())

        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.onNodeWithText("Subscription").performClick()
        assertEquals("https://play.google.com/store/account/subscriptions?package=${app.packageName}",
            shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aRunningSpecialOfferCountsDown() {
        val overrides = File.createTempFile("remote", ".properties").apply {
            writeText("_434_special_offer_enable=true\n" +
                "_434_special_offer={\"sku\":\"pro_lifelong_offer\",\"originalSku\":\"pro_lifelong\",\"specialHours\":24}\n")
        }
        System.setProperty(FirebaseRemoteConfig.OVERRIDES_PROPERTY, overrides.path)
        launchHome()
        compose.onNodeWithText("Upgrade to Pro").performClick()
        waitForText("Special offer")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("23:59:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(config.specialOfferStartTime > 0)
    }
}
