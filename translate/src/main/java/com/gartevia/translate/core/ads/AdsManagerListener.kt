package com.gartevia.translate.core.ads

/**
 * Told when an interstitial shown after a result is clicked.
 */
interface AdsManagerListener {
    /**
     * For ads loaded for the partial slot.
     */
    fun onPartialAdsClicked()

    /**
     * For ads loaded for the fullscreen finish slot.
     */
    fun onTranslateFinishAdsClicked()
}
