/*
 * Drives a chat screen for one contact. It exposes a paged message list, the contact and its app,
 * and a multi-select edit mode, and it translates messages the user sends. init must run first: it
 * follows the contactId saved-state key, and each valid id loads the contact, which then loads the
 * app and updates read status, and replaces the paged flow. Sending a message inserts it and then
 * translates it into the contact's most frequent language code. Compose state fields are written
 * from IO coroutines as well as from the caller's thread.
 */
package com.gartevia.translate.presentation.messagelist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.chat.InvisApp
import com.gartevia.translate.data.vo.chat.InvisContact
import com.gartevia.translate.data.vo.chat.InvisMessage
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class MessageListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val invisRepository: InvisRepository,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val translateUseCase: GetGoogleTranslateUseCase
) : ViewModel() {

    /**
     * Guards init so that repeated calls do not start a second collector or load a second ad.
     */
    private var inited = false

    /**
     * -1L is the default when no id has been saved, and init ignores that value.
     */
    private val contactId = savedStateHandle.getStateFlow("contactId", -1L)

    /**
     * Starts empty so the UI can collect before an id arrives. Each call to monitorMessageList
     * replaces it with a new flow.
     */
    var messageListData by mutableStateOf<Flow<PagingData<InvisMessage>>>(emptyFlow())

    var invisContact by mutableStateOf<InvisContact?>(null)

    var invisApp by mutableStateOf<InvisApp?>(null)

    /**
     * Set only by the load callback, so it stays null if loading fails or no load was started.
     */
    var finishAd by mutableStateOf<InterstitialAd?>(null)
        private set

    var editMode by mutableStateOf(false)
        private set

    var selectedMessageIdList by mutableStateOf<List<Long>>(emptyList())
        private set

    /**
     * Seeded with the cached billing status from localConfig. The upstream stays active for 5000
     * ms after the last subscriber leaves, so a quick resubscribe reuses it.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().toFlow(true).stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), localConfig.billingStatus
    )

    /**
     * Holds the ids whose translation call is in flight. An id is added just before the translate
     * call and removed after it, whether or not data came back.
     */
    var translatingMessageIdList by mutableStateOf<List<Long>>(emptyList())
        private set

    /**
     * The ad unit id comes from remote config. A failed load is only logged, with no retry.
     */
    private fun loadFinishAds(context: Context) {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            remoteConfig.adsChatFinish(),
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    finishAd = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.e("onAdFailedToLoad: ${adError.message}")
                }
            }
        )
    }

    private fun monitorInvisApp(
        contactId: Long,
        appId: Long
    ) {
        // Looks up the app on the IO dispatcher, then starts the read-status update as a separate
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            invisApp = invisRepository.getAppByIdSuspend(appId)

            updateReadStatus(contactId, appId)
        }
    }

    internal fun monitorInvisContact(contactId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisContact = invisRepository.getContactByIdSuspend(contactId)
            // If no contact is found, the app lookup and the read-status update are both skipped.
            invisContact?.let {
                monitorInvisApp(contactId, it.appId)
            }
        }
    }

    internal fun monitorMessageList(contactId: Long) {
        // cachedIn keeps loaded pages in viewModelScope, so collectors that come back do not
        // reload from the first page.
        messageListData = invisRepository.getMessageListByContactIdPaged(contactId)
            .cachedIn(viewModelScope)
    }

    private fun translateMessage(messageId: Long) {
        Analytics.logUseChatTranslator()
        viewModelScope.launch(Dispatchers.IO) {
            val message = invisRepository.getMessageByIdSuspend(messageId)
            // The language code comes from the current saved-state contactId, not from the
            // message's own contact. A null or empty code ends the call before the message is
            // marked as translating.
            val to = invisRepository.getMostFrequentLngCode(contactId.value)
            Timber.d("translateMessage: $to")
            if (to.isNullOrEmpty()) {
                return@launch
            }
            translatingMessageIdList = translatingMessageIdList + messageId
            // A non-null result stores the translation and the reported source language `from`,
            // and sets showTranslation. A null result leaves the stored message unchanged.
            val data = translateUseCase.translateWithCode(message.message, true, to)
            data?.let {
                invisRepository.updateMessage(
                    message.copy(
                        translation = it.translation,
                        lngCode = it.from,
                        showTranslation = true
                    )
                )
            }
            translatingMessageIdList = translatingMessageIdList - messageId
        }
    }

    fun addMessageFromMe(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the app or contact has not loaded yet, empty strings are stored in their place.
            val appName = invisApp?.appName ?: ""
            val pkg = invisApp?.pkg ?: ""
            val iconPath = invisApp?.iconPath ?: ""
            val title = invisContact?.name ?: ""
            val avatarPath = invisContact?.avatarPath ?: ""
            val messageId = invisRepository.insertMessageAndUpdateTime(
                appName,
                pkg,
                iconPath,
                title,
                avatarPath,
                message,
                System.currentTimeMillis(),
                false,
                true
            )
            // Uses the id returned by the insert. translateMessage starts its own coroutine, so
            // this call returns at once.
            translateMessage(messageId)
        }
    }

    fun addMessageId(messageId: Long) {
        // Selecting any message turns edit mode on.
        selectedMessageIdList = selectedMessageIdList + messageId
        editMode = true
    }

    fun copyMessage(context: Context, message: InvisMessage) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("message", message.message)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, R.string.message_list_copy_hint, Toast.LENGTH_SHORT).show()
    }

    fun copyTranslation(context: Context, message: InvisMessage) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("translation", message.translation)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, R.string.message_list_translation_copy_hint, Toast.LENGTH_SHORT)
            .show()
    }

    fun deleteMessage(message: InvisMessage) {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.deleteMessages(listOf(message.id))
        }
    }

    /**
     * Deletes the current selection on IO, then clears the selection and leaves edit mode.
     */
    fun deleteSelectedMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.deleteMessages(selectedMessageIdList)
            selectedMessageIdList = emptyList()
            editMode = false
        }
    }

    fun exitEditMode() {
        selectedMessageIdList = emptyList()
        editMode = false
    }

    fun init(context: Context) {
        if (inited) return
        Analytics.logEnterChatList()
        viewModelScope.launch {
            // Waits 300 ms before following contactId. collectLatest cancels work for an id once a
            // newer id arrives.
            delay(300)
            contactId.collectLatest { id ->
                if (id != -1L) {
                    monitorInvisContact(id)
                    monitorMessageList(id)
                }
            }
        }
        // Checks the cached billing status once at init, not the live billingStatus flow, so a
        // later upgrade does not cancel an ad that is already loaded.
        if (!localConfig.billingStatus.isPro()) {
            loadFinishAds(context)
        }
        inited = true
    }

    fun removeMessageId(messageId: Long) {
        selectedMessageIdList = selectedMessageIdList - messageId
        // Edit mode ends when the last selected id is removed.
        editMode = selectedMessageIdList.isNotEmpty()
    }

    fun updateReadStatus(contactId: Long, appId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.updateReadStatus(contactId, appId)
        }
    }
}
