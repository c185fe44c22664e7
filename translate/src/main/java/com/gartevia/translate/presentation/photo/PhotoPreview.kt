/*
 * Shows a full-screen live back-camera preview with overlaid controls to take a photo, pick an
 * image from the gallery, go back, or tap either language code. The camera is bound once inside a
 * LaunchedEffect, which attaches the remembered ImageCapture and a Preview to the composition's
 * lifecycle owner and then routes preview frames into the remembered PreviewView hosted by
 * AndroidView. Nothing is captured or decoded here: the shutter hands the bound ImageCapture to
 * onTakePhoto, and a picked gallery URI goes to onSelect. Navigation and language changes are also
 * left to the caller's callbacks.
 */
package com.gartevia.translate.presentation.photo

import android.net.Uri
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.ext.autoMirror
import com.gartevia.translate.ext.getCameraProvider
import com.gartevia.translate.ext.getCurrentScreenSize
import timber.log.Timber

/**
 * Only the code of each language is read, uppercased for the two circular buttons; a tap on either
 * button simply calls onClickFrom or onClickTo.
 */
@Composable
fun PhotoPreview(
    onBack: () -> Unit,
    onTakePhoto: (ImageCapture) -> Unit,
    from: LanguageVO,
    to: LanguageVO,
    onClickFrom: () -> Unit,
    onClickTo: () -> Unit,
    onSelect: (Uri) -> Unit
) {

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The camera is bound to this owner's lifecycle, so CameraX opens and closes the camera as
    // that lifecycle starts and stops, and this composable never releases it itself.
    val lifecycleOwner = LocalLifecycleOwner.current

    val preview = Preview.Builder()
        .build()

    // Remembered so the AndroidView factory and the surface-provider call in the effect work on
    // the same view instance across recompositions.
    val previewView = remember {
        PreviewView(context)
    }

    // The photo picker returns null when the user backs out, so only a real URI reaches onSelect
    // and a cancel is just logged.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            Timber.d("Selected URI: $uri")
            onSelect(uri)
        } else {
            Timber.d("No media selected")
        }
    }

    // The target resolution is a hint that CameraX matches to the nearest supported size; a screen
    // reported as x=1080, y=2400 requests Size(1080, 2400). Remembering it keeps the instance
    // passed to onTakePhoto the same one that is bound.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setTargetResolution(context.getCurrentScreenSize().let {
                Size(it.x, it.y)
            })
            .build()
    }

    // Only a back-facing lens is accepted; if the device has none, bindToLifecycle throws because
    // no camera matches.
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    // The constant key makes the effect run once when the screen enters composition and not
    // restart on recomposition; it is cancelled when the screen leaves.
    LaunchedEffect(1) {
        val cameraProvider = context.getCameraProvider()
        // Clearing earlier bindings on the shared process provider stops use cases left by other
        // screens from competing with the two bound next.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageCapture, preview)
        // After this call the bound Preview starts sending frames into previewView, which is what
        // makes the camera image visible.
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    // Children are stacked in order, so the camera view sits underneath and each control is placed
    // on top with its own alignment.
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            {
                // The factory returns the remembered view instead of creating one, so the surface
                // wired in the effect is the one on screen.
                previewView
            }, modifier = Modifier
                .fillMaxSize()
        )

        // take photo
        Icon(
            painter = painterResource(id = R.drawable.ic_record),
            contentDescription = "record",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 30.dp)
                .advancedShadow(
                    alpha = 0.05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetY = 2.dp,
                    offsetX = 2.dp,
                )
                .clip(RoundedCornerShape(30.dp))
                .clickable {
                    // The caller receives the bound use case and decides how and where to take and
                    // save the picture.
                    onTakePhoto(imageCapture)
                },
            tint = Color.White
        )

        // back
        Box(modifier = Modifier
            .align(Alignment.TopStart)
            .padding(start = 24.dp, top = 60.dp)
            .size(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(onClick = onBack), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier.autoMirror(),
                tint = Color.White
            )
        }

        // translate from to
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 60.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 9.dp)
                ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White.copy(alpha = 0.1f))
                    .clickable(onClick = onClickFrom),
                contentAlignment = Alignment.Center
            ) {
                // The text is kept to one line and ellipsized, so a code too wide for the 48dp
                // circle is cut off instead of wrapping.
                Text(
                    from.code.uppercase(),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The arrow between the two codes shows the direction of translation.
            Icon(
                painter = painterResource(id = R.drawable.ic_photo_translate_to),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .size(24.dp)
                    .autoMirror()
                ,
                tint = Color.White
            )
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White.copy(alpha = 0.1f))
                    .clickable(onClick = onClickTo),
                contentAlignment = Alignment.Center
            ) {
                // Same single-line layout as the source code, for the target language.
                Text(
                    to.code.uppercase(),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

        }

        // pick photo from gallery
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 60.dp, end = 24.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(onClick = {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }),
            contentAlignment = Alignment.Center
        ) {
            // The enclosing box launches the picker restricted to images through ImageOnly, and
            // its result comes back in the pickMedia callback.
            Icon(
                painter = painterResource(id = R.drawable.ic_photo_library),
                contentDescription = "",
                tint = Color.White
            )
        }
    }
}
