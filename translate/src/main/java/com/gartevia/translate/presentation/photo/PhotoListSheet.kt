/*
 * Shows a list of Picto images as a four-column grid of square thumbnails inside a modal bottom
 * sheet. PhotoListSheet builds the sheet shape and a pixel height, then passes Content in as the
 * sheet's body. Content draws each Picto and forwards a tap to onSelect. Whether the sheet is open
 * depends only on the ModalBottomSheetState the caller passes in.
 */
package com.gartevia.translate.presentation.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.translate.data.vo.Picto
import com.gartevia.translate.ext.rippleClickable
import com.gartevia.translate.widget.BottomSheetContainer

@Composable
fun Content(pictoList: List<Picto>, onSelect: (Picto) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        contentPadding = PaddingValues(3.dp),
        reverseLayout = false
    ) {
        items(pictoList.size) {
            val picto = pictoList[it]
            // Keyed on both onSelect and picto, so the click lambda keeps the same identity across
            // recompositions and is rebuilt only when the item or the handler changes.
            val callback = remember(onSelect, picto) {
                { onSelect(picto) }
            }
            // clip comes before rippleClickable, so the ripple stays inside the rounded corners.
            Box(
                modifier = Modifier
                    .padding(3.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .rippleClickable(onClick = callback),
                propagateMinConstraints = false,
                contentAlignment = Alignment.TopStart
            ) {
                // The background colour fills the square while the image loads or if it fails.
                // aspectRatio(1f) after fillMaxWidth makes the height equal to the cell width, and
                // Crop fills that square.
                AsyncImage(
                    model = picto.path,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.inverseOnSurface)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoListSheet(
    bottomSheetState: ModalBottomSheetState,
    pictoList: List<Picto>,
    onSelect: (Picto) -> Unit
) {
    // Converts 700.dp to pixels with the current density, for example 1400f at a density of 2.0.
    val peekHeight = run {
        val maxHeight = 700.dp
        LocalDensity.current.run {
            maxHeight.toPx()
        }
    }
    val shape = RoundedCornerShape(
        topStart = 18.dp,
        topEnd = 18.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    // content is empty, so the layout adds only the sheet and its scrim.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = shape,
        sheetContent = {
            BottomSheetContainer(peekHeight = peekHeight) {
                Content(pictoList, onSelect)
            }
        },
        content = {}
    )
}
