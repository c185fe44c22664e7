/*
 * Shows a modal bottom sheet that lists languages for the user to pick from. LanguageSheet wraps a
 * ModalBottomSheetLayout whose sheet holds Content, a lazy list that draws one LanguageItem per
 * entry. A row counts as selected when its language code equals currentLanguage. Taps go straight
 * back through onLanguageSelect. The sheet keeps no state of its own, so the caller drives
 * showing, hiding and the current language through bottomSheetState and the parameters.
 */
package com.gartevia.translate.presentation.settings.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.widget.BottomSheetContainer

@Composable
private fun Content(
    currentLanguage: String,
    languages: List<LanguageVO>,
    onLanguageSelect: (LanguageVO) -> Unit
) {
    // The 104dp bottom content padding lets the last row scroll up clear of the bottom edge
    // instead of stopping flush against it.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 104.dp)
    ) {
        // Rows are built by index, so an empty list draws only the padding.
        items(languages.size) {
            val language = languages[it]

            // A row is highlighted for each language whose code matches. No row is highlighted if
            // none match, and duplicate codes would highlight several.
            LanguageItem(
                language = language,
                selected = language.code == currentLanguage,
                onClick = {
                    onLanguageSelect(language)
                }
            )
        }
    }
}

@Composable
private fun LanguageItem(
    language: LanguageVO,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The outer padding comes before clip, so the rounded highlight and ripple sit 24dp in from
    // the sides. Clip precedes background and clickable so both follow the rounded shape. The
    // inner padding comes after clickable so the whole padded area takes taps.
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(60.dp))
            .background(
                color = if (selected) {
                    MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
                } else {
                    Color.Transparent
                }
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 30.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = language.name,
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The second line shows only when the two names differ. Equal names leave a
            // single-line row.
            if (language.name != language.nameInCurrentRegion) {
                Text(
                    text = language.nameInCurrentRegion,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageSheet(
    bottomSheetState: ModalBottomSheetState,
    currentLanguage: String,
    maxHeight: Dp,
    languages: List<LanguageVO>,
    onLanguageSelect: (LanguageVO) -> Unit
) {
    // The empty content lambda means the layout draws nothing of its own beneath the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContainer(maxHeight = maxHeight) {
                Content(
                    currentLanguage = currentLanguage,
                    languages = languages,
                    onLanguageSelect = onLanguageSelect
                )
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        content = {}
    )
}
