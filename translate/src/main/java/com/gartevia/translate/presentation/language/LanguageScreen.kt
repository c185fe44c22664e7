/*
 * Renders a language picker for either the source or target side of a translation, backed by a
 * Hilt-provided LanguageViewModel that is initialised once with the side and a type value. Each
 * row's downloaded, downloading and selected flags are read from the view model's lists, and taps
 * either store the language and go back or hand experimental languages to the view model. Download
 * requests pass through a confirmation dialog whose target language lives in local state. A second
 * dialog for tess data, with progress and cancel, is driven entirely by view model state.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO

/**
 * isFrom picks which side is being edited and goes both to the header and to the view model; type
 * is only forwarded to init.
 */
@Composable
fun LanguageScreen(
    navController: NavController, isFrom: Boolean, type: Int
) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<LanguageViewModel>()
    // Both values are remembered across recompositions but not kept once the screen leaves
    // composition; downloadModel keeps its last value after the dialog closes until another row
    // replaces it.
    var showDownloadHintDialog by remember { mutableStateOf(false) }
    var downloadModel by remember { mutableStateOf<LanguageVO?>(null) }

    // Keyed on Unit, so init runs once when the screen enters composition and is not repeated if
    // isFrom or type change later.
    LaunchedEffect(key1 = Unit) {
        viewModel.init(context, isFrom, type)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trailing lambda is the header's back action, which simply pops this destination.
        LanguageHeader(isFrom = isFrom) {
            navController.navigateUp()
        }

        LazyColumn(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
        ) {
            // The selected flag compares codes directly, unlike the download flags: a zh-TW row
            // shows as downloaded when the list holds zh, but is selected only when the current
            // language code is zh-TW itself.
            items(viewModel.languageList) { model ->
                LanguageItem(
                    wrapper = model,
                    // zh-TW is looked up under the "zh" entry
                    downloaded = if ("zh-TW" == model.languageVO.code) {
                        viewModel.downloadedLanguageList.contains("zh")
                    } else {
                        viewModel.downloadedLanguageList.contains(model.languageVO.code)
                    },
                    downloading = if ("zh-TW" == model.languageVO.code) {
                        viewModel.downloadingLanguageList.contains("zh")
                    } else {
                        viewModel.downloadingLanguageList.contains(model.languageVO.code)
                    },
                    selected = viewModel.language.code == model.languageVO.code,
                    onClick = {
                        if (model.languageVO.experimental) {
                            // Experimental languages skip the direct update and back navigation
                            // done for other rows; the navController is passed on instead of being
                            // used here.
                            viewModel.onExperimentalLanguageSelected(context, model, navController)
                        } else {
                            // The language is stored before popping, so the update does not depend
                            // on this screen still being composed.
                            viewModel.updateLanguage(model.languageVO)
                            navController.navigateUp()
                        }
                    },
                    onDownload = {
                        downloadModel = model.languageVO
                        showDownloadHintDialog = true
                    }
                )
            }
        }
    }

    // The download confirmation takes precedence: while it is open the tess hint dialog is not
    // composed, even if the view model's flag is set.
    if (showDownloadHintDialog) {
        AlertDialog(
            confirmButton = {
                TextButton(onClick = {
                    downloadModel?.let {
                        // When downloadModel is null, confirming only closes the dialog and starts
                        // nothing.
                        viewModel.downloadOfflineLanguage(it)
                    }
                    showDownloadHintDialog = false
                }) {
                    Text(
                        text = stringResource(R.string.language_download_confirm),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            },
            onDismissRequest = { showDownloadHintDialog = false },
            dismissButton = {
                TextButton(onClick = {
                    showDownloadHintDialog = false
                }) {
                    Text(
                        text = stringResource(R.string.language_download_cancel),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_language_download),
                    contentDescription = "download",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            },
            text = {
                Text(
                    text = stringResource(R.string.language_download_hint),
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            title = {
                Text(
                    text = downloadModel?.name ?: "",
                )
            },
            properties = DialogProperties(usePlatformDefaultWidth = false),
            modifier = Modifier.width(400.dp)
        )
    } else if (viewModel.showTessHintDialog) {
        // Its visibility, progress and downloading state all come from the view model, so progress
        // changes recompose it. Its download action does nothing when no experimental language has
        // been stored.
        LanguageTessHintDialog(
            downloading = viewModel.downloading,
            downloadProgress = viewModel.downloadProgress,
            onCancel = {
                viewModel.dismissTessHintDialog()
            },
            onDownload = {
                viewModel.selectedExperimentalLanguage?.let {
                    // Context and navController are forwarded the same way as when an experimental
                    // row is tapped.
                    viewModel.downloadTessData(context, it, navController)
                }
            },
            onStopDownload = {
                viewModel.cancelDownload()
            })
    }
}
