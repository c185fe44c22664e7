/*
 * Moves one document from loading to a saved PDF through docStatus. init loads the document and
 * follows the billing status: pro users, or a document already unlocked, go to READY, while other
 * users wait in WAIT_FOR_AUTH as a rewarded ad loads. start parses and then translates the pages
 * through PdfCapture, passing through PARSING and TRANSLATING to FINISHED or ERROR. savePdf writes
 * resultList to a file while saving and savingProgress are set.
 */
package com.gartevia.translate.presentation.document

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.core.pdf.PdfCapture
import com.gartevia.translate.data.vo.DocumentVO
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.document.GetDocumentByIdUseCase
import com.gartevia.translate.domain.usecase.document.UpdateDocumentUseCase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One document from its id (navigation argument "id"): users who are not pro unlock it with a
 * rewarded video, then the pages are parsed and translated by PdfCapture and can be saved as PDF.
 */
@HiltViewModel
class DocumentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getDocumentByIdUseCase: GetDocumentByIdUseCase,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val updateDocumentUseCase: UpdateDocumentUseCase,
    private val pdfCapture: PdfCapture,
) : ViewModel() {

    /**
     * Set before any work starts, so the screen runs init only once per view model.
     */
    var inited = false
        private set

    var documentVO: DocumentVO? by mutableStateOf(null)
    var docStatus: DocTranslateStatus by mutableStateOf(DocTranslateStatus.IDLE)
    var parsingProgress: Float by mutableFloatStateOf(0f)
    var progress: Float by mutableFloatStateOf(0f)
    var readyToWatchAds: Boolean by mutableStateOf(false)
    var adsLoading: Boolean by mutableStateOf(false)
    var originalList: List<String> by mutableStateOf(listOf())
    var resultList: List<String> by mutableStateOf(listOf())
    var saving: Boolean by mutableStateOf(false)
    var savingProgress: Float by mutableFloatStateOf(0f)

    private var billingStatus: BillingStatus = localConfig.billingStatus
    private var rewardedAd: RewardedAd? = null
    private var unlocked = false
    private var translateJob: Job? = null

    fun init(context: Context) {
        inited = true
        // A missing id becomes -1L. If no document is found for the id, the status goes to ERROR.
        val id = savedStateHandle.get<Long>("id") ?: -1L
        viewModelScope.launch {
            documentVO = getDocumentByIdUseCase(id)
            if (documentVO == null) {
                docStatus = DocTranslateStatus.ERROR
            }
        }
        viewModelScope.launch {
            // Each emission may only move the status out of IDLE or WAIT_FOR_AUTH. A billing
            // change during parsing, translating or after an error therefore leaves the status
            // alone.
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
                if (docStatus == DocTranslateStatus.IDLE || docStatus == DocTranslateStatus.WAIT_FOR_AUTH) {
                    // Example: a user who is not pro and has not watched the video gets
                    // WAIT_FOR_AUTH and an ad load. If a pro status is emitted later, the same
                    // screen moves to READY.
                    docStatus = if (it.isPro() || unlocked) DocTranslateStatus.READY else DocTranslateStatus.WAIT_FOR_AUTH
                    if (docStatus == DocTranslateStatus.WAIT_FOR_AUTH) {
                        loadRewardedAd(context)
                    }
                }
            }
        }
    }

    private fun loadRewardedAd(context: Context) {
        // At most one load runs and at most one ad is kept, so repeated WAIT_FOR_AUTH emissions do
        // not request more ads.
        if (adsLoading || rewardedAd != null) return
        adsLoading = true
        RewardedAd.load(context, remoteConfig.adsDocReward(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                adsLoading = false
                readyToWatchAds = true
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // After a failure nothing retries here. A new load starts only when a later
                // billing emission leaves the status in WAIT_FOR_AUTH.
                Timber.d("Rewarded ad failed: ${error.message}")
                adsLoading = false
                readyToWatchAds = false
            }
        })
    }

    /**
     * The reward unlocks this document only; the video is used up once shown.
     */
    fun watchVideo(activity: Activity) {
        // Without a loaded ad the call does nothing. The reward callback, not the show call, sets
        // READY, so closing the video without earning the reward leaves the status in
        // WAIT_FOR_AUTH.
        val ad = rewardedAd ?: return
        rewardedAd = null
        readyToWatchAds = false
        ad.show(activity) {
            unlocked = true
            docStatus = DocTranslateStatus.READY
        }
    }

    fun start() {
        // Without a loaded document, start does nothing.
        val document = documentVO ?: return
        translateJob = viewModelScope.launch {
            try {
                parsingProgress = 0f
                progress = 0f
                docStatus = DocTranslateStatus.PARSING
                // The first part of each pair is the page's original text; the full pair list goes
                // on to translate.
                val pages = pdfCapture.parse(document.path) { parsingProgress = it }
                originalList = pages.map { it.first }
                docStatus = DocTranslateStatus.TRANSLATING
                resultList = pdfCapture.translate(pages, localConfig.docFromLanguage, localConfig.docToLanguage) { progress = it }
                docStatus = DocTranslateStatus.FINISHED
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Document translation failed")
                docStatus = DocTranslateStatus.ERROR
            }
        }
    }

    /**
     * Cancelling returns to READY, so start can run again from zero progress.
     */
    fun cancel() {
        translateJob?.cancel()
        translateJob = null
        docStatus = DocTranslateStatus.READY
    }

    fun retry() {
        // READY clears ERROR before start moves on to PARSING. With no document loaded, the status
        // stays READY.
        docStatus = DocTranslateStatus.READY
        start()
    }

    /**
     * Uses the latest billing emission, or the locally stored status before the first emission
     * arrives.
     */
    fun isPro(): Boolean = billingStatus.isPro()

    /**
     * Writes the translated pages into one PDF and hands its path to onSaved.
     */
    fun savePdf(onSaved: (String) -> Unit) {
        val document = documentVO ?: return
        viewModelScope.launch {
            saving = true
            savingProgress = 0f
            try {
                // A failure is only logged, and onSaved is not called.
                val path = pdfCapture.save(resultList, document.displayName) { savingProgress = it }
                onSaved(path)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Saving the PDF failed")
            } finally {
                // finally also runs on failure and cancellation, so the saving dialog closes
                // whenever the job ends.
                saving = false
            }
        }
    }
}
