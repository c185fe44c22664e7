/*
 * Shows one contact's message thread as a paged list, with a header above and a reply bar below,
 * and lets the user select messages for deletion in edit mode. All state comes from the
 * Hilt-provided view model, which is initialised once with the context when the screen first
 * composes. Back navigation first leaves edit mode; otherwise it calls updateReadStatus for the
 * current contact before leaving. Tapping a translation copies it to the clipboard and tries to
 * open the other app by its package name.
 */
package com.gartevia.translate.presentation.messagelist

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.gartevia.translate.R
import com.gartevia.translate.compable.ComposableLifecycle
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.presentation.messagelist.widget.MessageListHeader
import com.gartevia.translate.presentation.messagelist.widget.MessageListReply
import timber.log.Timber

@Composable
fun MessageListRoute(
    onBack: () -> Unit,
) {
    // The route adds nothing of its own, so the screen gets its view model from hiltViewModel().
    MessageListScreen(onBack)
}

@Composable
fun MessageListScreen(
    onBack: () -> Unit,
    viewModel: MessageListViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collected with lifecycle awareness, so the back handler below sees the latest billing status
    // when it runs.
    val billingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()
    // With Unit as the key, init runs once per entry into composition, not on every recomposition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.init(context)
    })

    // A system back press in edit mode only leaves edit mode and keeps the screen open.
    BackHandler {
        if (viewModel.editMode) {
            viewModel.exitEditMode()
        } else {
            viewModel.invisContact?.let {
                viewModel.updateReadStatus(it.id, it.appId)
            }
            // onBack runs before the ad. Showing the ad casts the context to Activity, so this
            // path needs LocalContext to be an Activity. If finishAd is null, no ad is shown.
            onBack()

            //final ad
            if (!billingStatus.isPro()) {
                viewModel.finishAd?.show(context as Activity)
            }
        }
    }

    // On resume this only writes a debug log; nothing else is triggered here.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("OnResume, load ads")
        }
    }

    //page
    val items = viewModel.messageListData.collectAsLazyPagingItems()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The header's back action repeats the system back logic but never shows the final ad.
            MessageListHeader(
                editMode = viewModel.editMode,
                title = viewModel.invisContact?.name ?: "",
                onBack = {
                    if (viewModel.editMode) {
                        viewModel.exitEditMode()
                    } else {
                        viewModel.invisContact?.let { contact ->
                            viewModel.updateReadStatus(contact.id, contact.appId)
                        }
                        onBack()
                    }
                },
                onDelete = {
                    viewModel.deleteSelectedMessages()
                },
                onClosed = {
                    viewModel.exitEditMode()
                }
            )
            // A weight of 1 gives the list all the height left between the header and the reply
            // bar.
            MessageListPage(
                modifier = Modifier.weight(1f),
                appName = viewModel.invisApp?.appName ?: "",
                contact = viewModel.invisContact,
                selectedMessageIdList = viewModel.selectedMessageIdList,
                pagingItems = items,
                translatingMessageIdList = viewModel.translatingMessageIdList,

                selectMessage = { viewModel.addMessageId(it) },
                deselectMessage = { viewModel.removeMessageId(it) },

                copyMessage = { viewModel.copyMessage(context, it) },
                deleteMessage = { viewModel.deleteMessage(it) },

                longPressMessage = { viewModel.addMessageId(it.id) },
                copyTranslation = { viewModel.copyTranslation(context, it) },
                clickTranslation = { translation ->
                    try {
                        Analytics.logUseChatReply()
                        //copy to clipboard
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The label "message" only describes the clip; the pasted text is the
                        // translation.
                        val clip = ClipData.newPlainText("message", translation)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            context,
                            R.string.message_list_translation_copy_hint,
                            Toast.LENGTH_SHORT
                        ).show()
                        //go to target app
                        viewModel.invisApp?.pkg?.let { pkg ->
                            val launchIntent: Intent? =
                                context.packageManager.getLaunchIntentForPackage(pkg)

                            // If the package has no launch activity, launchIntent is null and
                            // startActivity throws. The catch then shows the not-found hint, after
                            // the copy hint has already appeared. If invisApp or its pkg is null,
                            // the text is copied and no app is opened.
                            context.startActivity(launchIntent)
                        }
                    } catch (e: Exception) {
                        // This catches any exception in the block, including clipboard failures,
                        // and shows the same not-found message for all of them.
                        Toast.makeText(
                            context,
                            R.string.message_list_app_not_found_hint,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
            // Sent text goes straight to addMessageFromMe. As with the list, appName falls back to
            // an empty string when invisApp is null.
            MessageListReply(
                appName = viewModel.invisApp?.appName ?: "",
                sendMessage = { message -> viewModel.addMessageFromMe(message) }
            )
        }
    }
}
