package com.gartevia.translate.service

import android.app.Application
import android.app.Service
import com.gartevia.translate.core.ads.AdsManager
import com.gartevia.translate.core.capture.ScreenCapture
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.core.floatstatus.FloatStatusManager
import com.gartevia.translate.core.language.LanguageManager
import com.gartevia.translate.core.speech.SpeechPlayer
import com.gartevia.translate.core.translatetype.TranslateTypeManager
import com.gartevia.translate.data.db.VoiceRepository
import com.gartevia.translate.domain.usecase.ads.*
import com.gartevia.translate.domain.usecase.floatstatus.UpdateFloatStatusUseCase
import com.gartevia.translate.domain.usecase.language.*
import com.gartevia.translate.domain.usecase.speech.*
import com.gartevia.translate.domain.usecase.translatetype.UpdateTranslateTypeUseCase
import com.gartevia.translate.domain.usecase.voice.GetVoiceByLanguageUseCase
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Test application for FloatService while the app's Hilt component is not in the build: it answers
 * Hilt_FloatService's component lookup and injects the service's fields with the classes the
 * component would build.
 */
class FakeFloatApp : Application(), GeneratedComponentManager<Any> {
    val holder = MediaProjectionIntentHolder()
    val localConfig by lazy { LocalConfig(this) }
    // InitAppUseCase runs init() at the app start.
    val remoteConfig by lazy { RemoteConfig().also { it.init() } }
    val ads by lazy { AdsManager(this, localConfig, remoteConfig) }
    val speech by lazy { SpeechPlayer(this, localConfig) }
    val languages by lazy { LanguageManager(localConfig) }
    val capture by lazy { ScreenCapture(this, localConfig) }

    override fun generatedComponent(): Any = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service): ServiceComponentBuilder = this
            override fun build() = object : dagger.hilt.android.components.ServiceComponent, FloatService_GeneratedInjector {
                override fun injectFloatService(s: FloatService) {
                    s.mediaProjectionIntentHolder = holder
                    s.screenCapture = capture
                    s.updateFromLanguageUseCase = UpdateFromLanguageUseCase(languages)
                    s.updateToLanguageUseCase = UpdateToLanguageUseCase(languages)
                    s.localConfig = localConfig
                    s.remoteConfig = remoteConfig
                    s.startSpeechUseCase = StartSpeechUseCase(speech)
                    s.getSpeechStatusUseCase = GetSpeechStatusUseCase(speech)
                    s.releaseSpeechUseCase = ReleaseSpeechUseCase(speech)
                    s.addAdsManagerListenerUseCase = AddAdsManagerListenerUseCase(ads)
                    s.removeAdsManagerListenerUseCase = RemoveAdsManagerListenerUseCase(ads)
                    s.getPartialAdsCountUseCase = GetPartialAdsCountUseCase(ads)
                    s.getFinishAdsCountUseCase = GetFinishAdsCountUseCase(ads)
                    s.getPartialAdsUseCase = GetPartialAdsUseCase(ads)
                    s.getFinishAdsUseCase = GetFinishAdsUseCase(ads)
                    s.loadAdsUseCase = LoadAdsUseCase(ads)
                    s.getFromLanguageUseCase = GetFromLanguageUseCase(languages)
                    s.getToLanguageUseCase = GetToLanguageUseCase(languages)
                    s.getCurrentSpeechTypeUseCase = GetCurrentSpeechTypeUseCase(speech)
                    s.updateTranslateTypeUseCase = UpdateTranslateTypeUseCase(TranslateTypeManager(localConfig))
                    s.updateFloatStatusUseCase = UpdateFloatStatusUseCase(FloatStatusManager())
                    s.getVoiceByLanguageUseCase = GetVoiceByLanguageUseCase(VoiceRepository(this@FakeFloatApp))
                }
            }
        }
    }
}
