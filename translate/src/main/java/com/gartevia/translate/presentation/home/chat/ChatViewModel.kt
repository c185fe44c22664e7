/*
 * Holds the chat tab's state as Compose mutable state, which starts from values stored in
 * LocalConfig and is then kept current in two ways. init starts three long-lived collectors in
 * viewModelScope, for the target language, the billing status and the home message list; each one
 * replaces its field with the latest emission. refresh, called by the page on every resume, checks
 * the listener grant and the device settings right away, then reloads the activated apps in a
 * coroutine. All these coroutines end when the view model is cleared.
 */
package com.gartevia.translate.presentation.home.chat

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.chat.BulletApp
import com.gartevia.translate.data.vo.chat.HomeMessage
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.language.GetChatToLanguageUseCase
import com.gartevia.translate.ext.isBatteryOptimizationGranted
import com.gartevia.translate.ext.isPostNotificationPermissionGranted
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val bulletRepository: BulletRepository,
    private val invisRepository: InvisRepository,
    private val getChatToLanguageUseCase: GetChatToLanguageUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val remoteConfig: RemoteConfig,
) : ViewModel() {

    /**
     * Set by init and never reset. Its private setter means only init can change it, so the page
     * can rely on it to avoid a second init.
     */
    var inited = false
        private set

    /**
     * These start from stored config values, so the first frame has content before any flow emits.
     */
    var languageTo: LanguageVO by mutableStateOf(localConfig.chatLanguageTo)
    var billingStatus: BillingStatus by mutableStateOf(localConfig.billingStatus)
    var activatedAppList: List<BulletApp> by mutableStateOf(listOf())
    var homeMessageList: List<HomeMessage> by mutableStateOf(listOf())
    var notificationListenerGranted: Boolean by mutableStateOf(localConfig.notificationListenerGranted)

    /** True while the battery or notification settings still need the user's action. */
    var showOptimize: Boolean by mutableStateOf(false)

    fun init() {
        inited = true
        // Each field gets its own coroutine, because collectLatest suspends until its flow ends
        // and would block any collection placed after it.
        viewModelScope.launch(Dispatchers.IO) {
            getChatToLanguageUseCase().toFlow(true).collectLatest { languageTo = it }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest { billingStatus = it }
        }
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.getHomeMessageList().collectLatest { homeMessageList = it }
        }
    }

    /**
     * Re-reads what can change outside the app: the notification-listener grant, the battery and
     * notification settings and the activated apps.
     */
    fun refresh(context: Context) {
        val granted = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        // The grant is also written to LocalConfig, so the next ChatViewModel starts with the
        // current value.
        localConfig.notificationListenerGranted = granted
        notificationListenerGranted = granted
        showOptimize = !context.isBatteryOptimizationGranted() || !context.isPostNotificationPermissionGranted()
        // This runs on the scope's main dispatcher, so activatedAppList is assigned there once the
        // suspend call returns.
        viewModelScope.launch {
            activatedAppList = bulletRepository.getAllActivatedSuspend()
        }
    }

    /**
     * Reads the ad id from RemoteConfig on every call instead of caching it.
     */
    fun chatAdsId(): String = remoteConfig.adsChat()
}
