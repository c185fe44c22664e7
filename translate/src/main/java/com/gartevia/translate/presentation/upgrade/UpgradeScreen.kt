/*
 * Renders the upgrade screen from an UpgradeViewModel, which supplies billing status, product
 * details and any special offer, and forwards header and purchase actions back to it with the
 * hosting Activity. The screen calls init once on entry and navigates back once the purchase
 * status reports success. Below the hints, at most one of three bottom sections is shown: the
 * special offer, nothing for lifelong users, or the regular plan picker.
 */
package com.gartevia.translate.presentation.upgrade

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.data.vo.billing.PurchaseStatus
import com.gartevia.translate.widget.SpecialOfferSection

@Composable
fun UpgradeScreen(
    navController: NavController,
) {
    // Obtained through Hilt, so the instance is shared with the navigation back-stack entry rather
    // than created on each recomposition.
    val viewModel = hiltViewModel<UpgradeViewModel>()

    // The cast requires this screen to be hosted directly by an Activity; the billing calls below
    // all take it.
    val activity = LocalContext.current as Activity

    // Keyed on the status value, so the effect restarts whenever it changes, and only a change to
    // PURCHASE_SUCCEED pops this screen.
    LaunchedEffect(viewModel.purchaseStatus) {
        if (viewModel.purchaseStatus == PurchaseStatus.PURCHASE_SUCCEED) {
            navController.navigateUp()
        }
    }
    // The Unit key makes init run once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest) // 最底层背景色
            .background(
                MaterialTheme.colorScheme.secondaryContainer.copy(0.2f)
            ) // 叠加半透明背景色
    ) {
        UpgradeHeader(
            onBackClick = {
                navController.navigateUp()
            },
            onManageSubscription = { viewModel.manageSubscription(activity) },
            onRestorePurchase = { viewModel.restorePurchase(activity) }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // PurchaseHint
            if (viewModel.billingStatus.isPro()) {
                // Exactly which plan flag is true decides the wording; for a yearly subscriber
                // only yearly is passed as true.
                PurchaseHint(
                    modifier = Modifier
                        .padding(top = 30.dp, start = 24.dp, end = 24.dp),
                    monthly = viewModel.billingStatus.isProMonthly(),
                    yearly = viewModel.billingStatus.isProYearly(),
                    lifelong = viewModel.billingStatus.isProLifelong()
                )
            }
            // UpgradeHint
            UpgradeHint(
                modifier = Modifier
                    .padding(
                        top = if (viewModel.billingStatus.isPro()) 24.dp else 30.dp,
                        start = 24.dp, end = 24.dp
                    ),
                aiTranslationState = viewModel.aiTranslationState
            )
            Spacer(modifier = Modifier.height(24.dp))
            // 专门添加一个Spacer，用来将SpecialOfferSection固定在底部
            Spacer(modifier = Modifier.weight(1f))
            // 特殊优惠推送
            if (viewModel.specialOfferVO != null) {
                // The special offer is checked first, so a lifelong user who has an offer still
                // sees the offer, not the empty branch.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 24.dp, end = 24.dp, bottom = 34.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The not-null check above guards these repeated non-null reads of
                    // specialOfferVO.
                    SpecialOfferSection(
                        remainingTime = viewModel.specialOfferCountDown,
                        saveDiscount = viewModel.specialOfferVO!!.saveDiscount,
                        originalPrice = viewModel.specialOfferVO!!.originalPrice,
                        specialPrice = viewModel.specialOfferVO!!.specialPrice,
                        onUpgrade = {
                            viewModel.specialOfferProductDetails?.let {
                                // If the offer's product details have not loaded yet, tapping
                                // upgrade does nothing.
                                viewModel.purchase(activity, it)
                            }
                        }
                    )
                }
            } else if (viewModel.billingStatus.isProLifelong()) {
                // 终身版用户则什么都不展示
            } else {
                // Reached by non-Pro users and monthly or yearly subscribers when no offer exists;
                // each plan's details are passed separately, and the tapped one is sent to
                // purchase.
                UpgradeLayout(
                    lifelongDetails = viewModel.lifelongProductDetail,
                    monthlyDetails = viewModel.monthlyProductDetail,
                    yearlyDetails = viewModel.yearlyProductDetail,
                    originalLifelongDetails = viewModel.originalLifelongProductDetail,
                    onUpgrade = {
                        viewModel.purchase(activity, it)
                    }
                )
            }
        }
    }
}
