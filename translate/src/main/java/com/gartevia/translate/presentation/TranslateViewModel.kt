/*
 * View model for app start-up: init runs app setup and then loads voices in a background
 * coroutine. The splash ad is requested through fetchAds, read back with getSplashAd, and its show
 * time is recorded with updateSplashShowTime. Voice loading first checks the stored list and, when
 * it is empty, seeds it from a bundled JSON asset before asking for a fresh fetch.
 */
package com.gartevia.translate.presentation

import android.content.Context

import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.appopen.AppOpenAd
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.vo.AdsType
import com.gartevia.translate.data.vo.Voice
import com.gartevia.translate.domain.usecase.InitAppUseCase
import com.gartevia.translate.domain.usecase.ads.GetSplashAdsUseCase
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase
import com.gartevia.translate.domain.usecase.ads.UpdateLastSplashShowTimeUseCase
import com.gartevia.translate.domain.usecase.voice.FetchVoiceUseCase
import com.gartevia.translate.domain.usecase.voice.GetVoiceUseCase
import com.gartevia.translate.domain.usecase.voice.UpdateVoiceUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class TranslateViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val initAppUseCase: InitAppUseCase,
    private val fetchVoiceUseCase: FetchVoiceUseCase,
    private val getVoiceUseCase: GetVoiceUseCase,
    private val updateVoiceUseCase: UpdateVoiceUseCase,
    private val loadAdsUseCase: LoadAdsUseCase,
    private val getSplashAdsUseCase: GetSplashAdsUseCase,
    private val updateLastSplashShowTimeUseCase: UpdateLastSplashShowTimeUseCase
) : ViewModel() {

    @OptIn(ExperimentalStdlibApi::class)
    private fun fetchVoice(context: Context) {
        // Runs on the IO dispatcher because it reads an asset file; seeding and fetching run in
        // order inside one coroutine, so the bundled list is stored before fetchVoiceUseCase runs.
        viewModelScope.launch(Dispatchers.IO) {
            val voiceList = getVoiceUseCase.invoke()
            if (voiceList.isEmpty()) {
                // Seed the voice list from the bundled asset when nothing is stored yet
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<List<Voice>>()
                    .fromJson(context.assets.open("VoiceList.json").bufferedReader().use {
                        it.readText()
                    })
                    ?.let { updateVoiceUseCase.invoke(it) }
            }
            // Runs every time, whether the list was seeded or was already stored; if the asset
            // parses to null, nothing is stored first.
            fetchVoiceUseCase.invoke()
        }
    }

    fun fetchAds() {
        loadAdsUseCase.loadAds(AdsType.SPLASH)
    }

    fun getSplashAd(): AppOpenAd? {
        val ad = getSplashAdsUseCase.invoke()
        Timber.d("splash ad is null = ${ad == null}")
        return ad
    }

    fun init(context: Context) {
        // Setup runs synchronously on the caller's thread, before the voice coroutine is launched.
        initAppUseCase.init()
        fetchVoice(context)
    }

    fun setCurrentScreenSize(size: IntSize) {}

    fun setScreenSize(size: IntSize) {}

    fun updateSplashShowTime() {
        // Records the current wall-clock time in epoch milliseconds.
        updateLastSplashShowTimeUseCase.update(System.currentTimeMillis())
    }
}
