package com.gartevia.translate.core

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingTestAccess
import com.gartevia.translate.core.billing.BillingService
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.billing.InitBillingUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The pro status comes from the store's purchases: none resets it to free, a subscription or a
 * one-time product makes the matching tier.
 */
@RunWith(RobolectricTestRunner::class)
class BillingStatusTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private lateinit var localConfig: LocalConfig

    @Before
    fun setUp() {
        BillingTestAccess.reset()
        localConfig = LocalConfig(context)
    }

    @After
    fun tearDown() = BillingTestAccess.reset()

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 20 ms between checks. It
     * returns quietly on timeout and leaves the failure to the assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun noPurchaseResetsAStoredStatusToFree() {
        // A pro status is stored before the service exists, so the test shows that a query with no
        // purchases overwrites it.
        localConfig.billingStatus = BillingStatus(listOf("_322_sku_pro_yearly"))
        val service = BillingService(context, localConfig)
        InitBillingUseCase(service).init()
        waitFor { !GetBillingStatusUseCase(service)().value.isPro() }

        assertFalse(localConfig.billingStatus.isPro())
    }

    @Test
    fun purchasedProductsGiveTheirTiers() {
        BillingTestAccess.addPurchase("_322_sku_pro_monthly", BillingClient.ProductType.SUBS)
        BillingTestAccess.addPurchase("_322_sku_pro_lifelong", BillingClient.ProductType.INAPP)
        val service = BillingService(context, localConfig)
        // The test calls queryBilling directly instead of going through InitBillingUseCase.
        service.queryBilling()
        waitFor { GetBillingStatusUseCase(service)().value.isPro() }

        val status = localConfig.billingStatus
        // The monthly subscription and the lifelong product both count at once; yearly stays false
        // because it was never bought.
        assertTrue(status.isProMonthly() && status.isProLifelong())
        assertFalse(status.isProYearly())
        // Each purchased SKU is recorded with its product type: SUBS maps to true and INAPP maps
        // to false.
        assertEquals(mapOf("_322_sku_pro_lifelong" to false, "_322_sku_pro_monthly" to true),
            localConfig.purchaseInfo.productInfoList.associate { it.sku to it.isSubscription })
    }
}
