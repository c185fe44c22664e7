/*
 * Stores the billing status and syncs the scan mode: pro users keep their saved mode, and other
 * users fall back to standard.
 */
package com.gartevia.translate.presentation.home.main

import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.billing.BillingStatus

internal fun MainViewModel.applyBillingStatus(status: BillingStatus) {
    billingStatus = status
    if (billingStatus.isPro()) {
        selectedScanMode = localConfig.scanMode
    } else if (!localConfig.scanMode.isDefaultMode()) {
        selectedScanMode = ScanMode.standardMode()
        // The change is saved so that later reads of the stored mode also return standard.
        localConfig.scanMode = selectedScanMode
    }
}
