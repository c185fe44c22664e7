/*
 * Compose screen for one document translation that reads all of its state from DocumentViewModel.
 * It shows the result page once the status is FINISHED, and the process page for every earlier
 * state and for errors. User actions go to the view model or to navigation, and saving requires a
 * pro account.
 */
package com.gartevia.translate.presentation.document

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.R

/**
 * Hosts the document pages: the process page until the translation is finished, then the result
 * page, with the saving dialog on top while the PDF is written.
 */
@Composable
fun DocumentScreen(navController: NavController) {
    val viewModel: DocumentViewModel = hiltViewModel()
    val context = LocalContext.current

    // The view model can outlive this composition, for example while the upgrade screen is on top.
    // The inited flag therefore keeps init from running again when the effect restarts.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init(context)
        }
    }

    if (viewModel.docStatus == DocTranslateStatus.FINISHED) {
        DocumentPdfResultPage(
            originalList = viewModel.originalList,
            resultList = viewModel.resultList,
            onBack = { navController.navigateUp() },
            onSave = {
                if (viewModel.isPro()) {
                    viewModel.savePdf {
                        Toast.makeText(context, R.string.doc_save_pdf_hint, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Users who are not pro get a hint and are sent to the upgrade screen instead
                    // of saving.
                    Toast.makeText(context, R.string.doc_save_pro_hint, Toast.LENGTH_SHORT).show()
                    navController.navigate("upgrade")
                }
            }
        )
    } else {
        // The rewarded video needs an Activity, so the composition's context is cast to one for
        // onWatchVideo.
        DocumentProcessPage(
            documentVO = viewModel.documentVO,
            docStatus = viewModel.docStatus,
            parsingProgress = viewModel.parsingProgress,
            progress = viewModel.progress,
            readyToWatchAds = viewModel.readyToWatchAds,
            adsLoading = viewModel.adsLoading,
            onBack = { navController.navigateUp() },
            onRetry = { viewModel.retry() },
            onStart = { viewModel.start() },
            onCancel = { viewModel.cancel() },
            onUpgrade = { navController.navigate("upgrade") },
            onWatchVideo = { viewModel.watchVideo(context as Activity) }
        )
    }

    if (viewModel.saving) {
        // Closing is not offered while the file is being written.
        PdfSavingDialog(progress = viewModel.savingProgress, onDismissRequest = {})
    }
}
