/*
 * Holds the screen state for one app: its record, its contacts paired with their recent messages,
 * and a multi-select edit mode used for deleting contacts. init starts a watch on the app id from
 * saved state after a short delay, and each id other than -1 launches collectors for the app
 * record and for its contacts ordered by update time. Each contact-list emission is turned into
 * ContactMessage pairs on the IO dispatcher. Selection changes drive editMode, and deletion clears
 * both once the repository call returns.
 */
package com.gartevia.translate.presentation.appmessagelist

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.chat.ContactMessage
import com.gartevia.translate.data.vo.chat.InvisApp
import com.gartevia.translate.data.vo.chat.InvisContact
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AppMessageListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val invisRepository: InvisRepository,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    /**
     * Makes a second init call return at once instead of launching another set of collectors; it
     * is set as soon as the launch is made, not when collection starts.
     */
    private var inited = false
    /**
     * Reads the "appId" key of the saved state as a flow, with -1 when the key is absent.
     */
    private val appId = savedStateHandle.getStateFlow("appId", -1L)

    var invisApp: InvisApp? by mutableStateOf(null)
        private set

    var contactMessageList: List<ContactMessage> by mutableStateOf(emptyList())
        private set

    var editMode: Boolean by mutableStateOf(false)
        private set

    var selectedContactIdList: List<Long> by mutableStateOf(emptyList())
        private set

    private var messageJob: Job? = null

    /**
     * Starts from the locally stored billing status, and keeps the upstream running while
     * collected and for 5 seconds after the last collector leaves.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase()
        .toFlow(true)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), localConfig.billingStatus)

    fun init(context: Context) {
        if (inited) return
        viewModelScope.launch {
            delay(300)
            appId.collectLatest { appId ->
                // -1 means no app id was passed in
                if (appId != -1L) {
                    monitorInvisApp(appId)
                    monitorContactList(appId)
                }
            }
        }
        inited = true
    }

    private fun monitorInvisApp(appId: Long) {
        viewModelScope.launch {
            invisRepository.getAppById(appId).collectLatest {
                invisApp = it
            }
        }
    }

    private fun monitorContactList(appId: Long) {
        viewModelScope.launch {
            invisRepository.getContactListByUpdateTime(appId).collectLatest { contactList ->
                monitorMessage(contactList)
            }
        }
    }

    /**
     * Each emission cancels the previous job before launching a new one, so only the latest
     * list is written.
     */
    private fun monitorMessage(contactList: List<InvisContact>) {
        messageJob?.cancel()
        messageJob = viewModelScope.launch {
            contactMessageList = withContext(Dispatchers.IO) {
                // Runs one suspend query per contact, so three contacts mean three queries, and
                // the result keeps the contacts' update-time order.
                contactList.map {
                    val messageList =
                        invisRepository.getMessageListByContactIdLimitSuspend(it.id)
                    ContactMessage(
                        invisContact = it,
                        messageList = messageList,
                    )
                }
            }
        }
    }

    fun addContactId(contactId: Long) {
        // List plus appends even if the id is already selected, so a repeated add stores it twice,
        // and a later minus removes only one copy.
        selectedContactIdList = selectedContactIdList + contactId
        editMode = true
    }

    fun removeContactId(contactId: Long) {
        selectedContactIdList = selectedContactIdList - contactId
        // Edit mode stays on until the last id goes: removing 7 from [4, 7] leaves [4] and
        // editMode true.
        editMode = selectedContactIdList.isNotEmpty()
    }

    fun deleteSelectedContact() {
        viewModelScope.launch(Dispatchers.IO) {
            // Deletes the ids selected when this coroutine runs, then resets the selection and
            // edit mode only after the call returns.
            invisRepository.deleteContactsAndMessages(selectedContactIdList)
            selectedContactIdList = emptyList()
            editMode = false
        }
    }

    /**
     * Drops the selection and leaves edit mode without deleting anything.
     */
    fun exitEditMode() {
        selectedContactIdList = emptyList()
        editMode = false
    }
}
