/*
 * Renders a message list with a header that has an edit mode for selecting contacts. The route
 * passes navigation callbacks to the screen, which gets its view model from Hilt, initializes it
 * once with the Android context and reads its state. System back and header back both leave edit
 * mode before navigating away. The page adds and removes contact ids in the view model's
 * selection, and the header's delete callback calls deleteSelectedContact.
 */
package com.gartevia.translate.presentation.appmessagelist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.translate.presentation.appmessagelist.widget.AppMessageListHeader

/**
 * Passes only the navigation callbacks, so the screen supplies its default view model.
 */
@Composable
fun AppMessageListRoute(
    onBack: () -> Unit,
    onMessageClick: (Long) -> Unit,
) {
    AppMessageListScreen(
        onBack = onBack,
        onMessageClick = onMessageClick
    )
}

@Composable
fun AppMessageListScreen(
    onBack: () -> Unit,
    onMessageClick: (Long) -> Unit,
    model: AppMessageListViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // Keyed on Unit, so init runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        model.init(context)
    }

    val contactMessageList = model.contactMessageList
    val billingStatus by model.billingStatus.collectAsStateWithLifecycle()

    // Matches the header's back button: in edit mode it only exits edit mode, otherwise it calls
    // onBack.
    BackHandler {
        if (model.editMode) model.exitEditMode()
        else {
            onBack()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppMessageListHeader(
            invisAppInfo = model.invisApp,
            editMode = model.editMode,
            onDelete = { model.deleteSelectedContact() },
            onBack = {
                if (model.editMode) model.exitEditMode()
                else {
                    onBack()
                }
            },
            exitEditMode = {
                model.exitEditMode()
            },
        )

        // weight(1f) gives the page the height left below the header.
        AppMessageListPage(
            modifier = Modifier
                .weight(1f),
            contactIdList = model.selectedContactIdList,
            messagesByContact = contactMessageList,
            onItemClick = onMessageClick,
            addContactId = { model.addContactId(it) },
            removeContactId = { model.removeContactId(it) },
        )
    }
}
