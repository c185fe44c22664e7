/*
 * Chooses at most one prompt when home is shown, based on the full-screen translation count and
 * remote limits. Users who never rated may get the rate-us dialog, five-star raters may get the
 * in-app review, and other users may get the survey. Rating and survey answers are written back to
 * LocalConfig, and the survey text goes to analytics.
 */
package com.gartevia.translate.presentation.home

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Decides on home entry whether the rate-us dialog, the survey or the in-app review comes up, and
 * stores the answers.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getGoogleTranslateUseCase: GetGoogleTranslateUseCase
) : ViewModel() {

    var inited = false
        private set

    var showRateUs: Boolean by mutableStateOf(false)
    var showSurvey: Boolean by mutableStateOf(false)

    val goodRateLimit: Int
        get() = remoteConfig.goodRateLimit()

    /**
     * The order decides which prompt wins. When the rate-us dialog is due, init returns before the
     * survey check, and a five-star rater always returns after the review check, so such a user
     * never sees the survey here. Example: with a rate-us limit of 5 and 6 translations, a user
     * who never rated gets showRateUs even if the survey is also due.
     */
    fun init(activity: Activity) {
        inited = true
        val translateCount = localConfig.fullscreenTranslateCount

        if (!localConfig.hadRating) {
            if (translateCount >= remoteConfig.rateUsTranslateCountLimit()) {
                showRateUs = true
                return
            }
        } else if (localConfig.getRateFiveStar(remoteConfig)) {
            requestInAppReview(activity, translateCount)
            return
        }

        if (remoteConfig.surveyEnable() && !localConfig.hadShowSurvey() &&
            translateCount >= remoteConfig.surveyTranslateCountLimit()
        ) {
            showSurvey = true
        }
    }

    /**
     * Five-star raters are asked for a store review once they pass the first count limit, then
     * again after each further regular count limit once the regular interval (in days) has passed.
     */
    private fun requestInAppReview(activity: Activity, translateCount: Int) {
        val lastTime = localConfig.lastInAppRateTime
        // A lastTime of 0 means no review has been recorded yet, so only the first count limit
        // applies. Example: with a regular limit of 10, an interval of 7 days and the last review
        // at 20 translations, 31 translations 8 days later is due, but 31 translations after 3
        // days is not.
        val due = if (lastTime == 0L) {
            translateCount >= remoteConfig.firstInAppRateCountLimit()
        } else {
            // Days are converted to milliseconds with Long arithmetic, so 7 days gives 604,800,000
            // ms.
            translateCount - localConfig.lastInAppRateTranslateCount >= remoteConfig.regularInAppRateCountLimit() &&
                System.currentTimeMillis() - lastTime >= remoteConfig.regularInAppRateInterval() * 24L * 60 * 60 * 1000
        }
        if (!due) return

        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The time and count are stored only when the review request succeeds, so after a
                // failed request the next home entry tries again.
                reviewManager.launchReviewFlow(activity, task.result)
                localConfig.lastInAppRateTime = System.currentTimeMillis()
                localConfig.lastInAppRateTranslateCount = translateCount
            } else {
                Timber.d("Review flow request failed.")
            }
        }
    }

    /**
     * Both rating paths set hadRating, which stops the rate-us dialog from showing again. The
     * five-star flag then decides whether the review path is used.
     */
    fun saveFiveStar() {
        localConfig.hadRating = true
        localConfig.setRateFiveStar(true)
    }

    fun saveLessThanFiveStar() {
        localConfig.hadRating = true
        localConfig.setRateFiveStar(false)
    }

    /**
     * The free text is logged in English next to the chosen options; the original is kept when
     * the translation fails.
     */
    fun saveSurvey(types: List<String>, text: String) {
        // The survey is marked as shown before the analytics work starts, so it does not come back
        // even if logging fails.
        saveSurveyShowed()
        viewModelScope.launch(Dispatchers.IO) {
            // Blank text is logged as it is, without calling the translator.
            val english = if (text.isBlank()) text else getGoogleTranslateUseCase.translate(text, true, "en") ?: text
            Analytics.logSurvey(types, english)
        }
    }

    fun saveSurveyShowed() {
        showSurvey = false
        localConfig.setHadShowSurvey(true)
    }
}
