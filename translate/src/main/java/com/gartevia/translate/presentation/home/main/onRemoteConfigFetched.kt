/*
 * When a remote config fetch ends, whether it succeeded or failed, this may compute a feedback
 * discount, then runs the promotion, special-offer and AI-translation checks.
 */
package com.gartevia.translate.presentation.home.main

import com.gartevia.translate.data.vo.RemoteConfigFetchStatus

/**
 * RemoteConfig fetched status
 */
internal fun MainViewModel.onRemoteConfigFetched(status: RemoteConfigFetchStatus) {
    if (status == RemoteConfigFetchStatus.SUCCEED || status == RemoteConfigFetchStatus.FAILED) {
        val enableFeedbackDiscount = remoteConfig.enableFeedbackDiscount()
        val openCount = localConfig.openCount
        val fullscreenTranslateCount = localConfig.fullscreenTranslateCount
        val hadRating = localConfig.hadRating
        val feedbackDiscountStartTime = localConfig.feedbackDiscountStartTime
        // Requires the flag, at least one app open and one fullscreen translation; rated users
        // qualify only once a discount start time exists.
        if ((!hadRating || feedbackDiscountStartTime > 0) && enableFeedbackDiscount && openCount > 0 && fullscreenTranslateCount > 0) {
            calculateFeedbackDiscount()
        }

        checkPromotion()
        checkSpecialOffer()
        updateAITranslationState()
    }
}
