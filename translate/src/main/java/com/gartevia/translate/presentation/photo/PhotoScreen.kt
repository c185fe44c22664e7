/*
 * Runs the photo translation screen. On first composition it asks for camera permission and
 * initialises the view model once, then shows a camera preview or, once the view model holds an
 * image uri, the recognised-text result over that image. Recognised text is saved under a fresh
 * UUID, and the result route reads it back by that id.
 */
package com.gartevia.translate.presentation.photo

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import java.util.UUID

@Composable
fun PhotoScreen(navController: NavController) {
    val photoViewModel: PhotoViewModel = hiltViewModel()
    val context = LocalContext.current
    var granted by remember {
        mutableStateOf(false)
    }
    val resultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            granted = it
        }
    // The Unit key runs this each time the screen enters composition, including on return from
    // another route. The inited check keeps init from running again.
    LaunchedEffect(Unit) {
        resultLauncher.launch(Manifest.permission.CAMERA)
        if (!photoViewModel.inited) {
            photoViewModel.init()
        }
    }

    // receiveTranslateResult is true only while this screen is composed, and onDispose resets it
    // when the screen leaves composition.
    DisposableEffect(Unit) {
        photoViewModel.receiveTranslateResult = true
        onDispose {
            photoViewModel.receiveTranslateResult = false
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val resultUri = photoViewModel.uri
        // A non-null uri means a photo was taken or selected. onBack calls clearSelection, which
        // leads back to the preview branch.
        if (resultUri != null) {
            PhotoResultLayout(
                imageUri = resultUri,
                googleTextLineList = photoViewModel.googleTextLineList,
                googleStatus = photoViewModel.googleStatus,
                onBack = {
                    photoViewModel.clearSelection()
                },
                onText = {
                    val originalText = photoViewModel.originalText
                    if (originalText.isNotEmpty()) {
                        // The same id is passed to save and to the route, so the result screen can
                        // find the text. If the text is empty, nothing is saved and no navigation
                        // happens.
                        val id = UUID.randomUUID().toString()
                        photoViewModel.save(id, originalText)
                        val detailRoute = String.format("result?id=%s", id)
                        navController.navigate(route = detailRoute)
                    }

                },
            )
        } else {
            // Both pickers open the language route with type=1. The source picker passes isFrom=1
            // ("language?isFrom=1&type=1"), and the target picker passes isFrom=0.
            PhotoPreview(
                onBack = { navController.navigateUp() },
                onTakePhoto = { photoViewModel.takePhoto(context, it) },
                from = photoViewModel.languageFrom,
                to = photoViewModel.languageTo,
                onClickFrom = {
                    val routeFrom =
                        String.format("language?isFrom=%d&type=%d", 1, 1)
                    navController.navigate(routeFrom)
                },
                onClickTo = {
                    val routeTo =
                        String.format("language?isFrom=%d&type=%d", 0, 1)
                    navController.navigate(routeTo)
                },
                onSelect = { photoViewModel.onSelect(it, context) },
            )
        }

        // The hint dialog stays up while ocrHintShow is false. Confirming it calls
        // updateOcrShowStatus.
        if (!photoViewModel.ocrHintShow) {
            OcrHintDialog(onConfirm = { photoViewModel.updateOcrShowStatus() })
        }
    }

}
