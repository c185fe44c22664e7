/*
 * Shows original and translated document page images side by side in a two-page horizontal pager,
 * under a header whose tabs track and control it. The header's selected tab follows the pager's
 * current page, and a tab click starts an animated scroll in a coroutine tied to this composition.
 * Each pager page is a zoomable, scrolling column of images that Coil loads from the given
 * strings.
 */
package com.gartevia.translate.presentation.document

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun DocumentPdfResultPage(
    originalList: List<String>,
    resultList: List<String>,
    onBack: () -> Unit,
    onSave: () -> Unit
) {
    // Page 0 holds the original list and page 1 the result, so starting at 1 shows the translation
    // first.
    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = {2}
    )
    val scope = rememberCoroutineScope()

    // derivedStateOf updates only when currentPage changes, so the header recomposes on page
    // switches, not on every scroll frame.
    val selectedIndex by remember {
        derivedStateOf { pagerState.currentPage }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DocumentResultHeader(
            selectedIndex,
            onTabClick = { index ->
                scope.launch {
                    // animateScrollToPage suspends, so it must run inside the launched coroutine
                    // and not directly in the click callback.
                    pagerState.animateScrollToPage(index)
                }
            },
            onBack, onSave
        )
        // weight(1f) gives the pager all the height left below the header.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 24.dp)
                .weight(1f)
        ) { page ->
            when (page) {
                0 -> {
                    PdfList(originalList)
                }

                else -> {
                    PdfList(resultList)
                }
            }
        }

    }
}

@Composable
private fun PdfItem(pdf: String) {
    // FillWidth scales each image to the full width and keeps its aspect ratio, so item height
    // follows the image.
    AsyncImage(
        model = pdf,
        contentDescription = "",
        modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun PdfList(list: List<String>) {
    // zoomable wraps the whole list, so pinch zoom scales all images together, and each pager page
    // keeps its own zoom state.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .zoomable(rememberZoomState())
    ) {
        // An empty list shows only the background.
        items(list) {
            PdfItem(it)
        }
    }
}
