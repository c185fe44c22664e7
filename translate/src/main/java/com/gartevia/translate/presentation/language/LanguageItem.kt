/*
 * Draws one entry of a language list: an optional section heading, then a rounded, tappable row
 * with the language's name, its regional name, an experimental badge and a trailing download
 * state. The caller passes a LanguageVOWrapper plus three state flags and two callbacks. The
 * composable holds no state of its own. It works out the row colour and heading text, then picks
 * what to show from those inputs.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVOWrapper
import com.gartevia.translate.ext.rippleClickable

/**
 * Tapping anywhere on the row calls onClick, while only the download icon calls onDownload.
 */
@Composable
fun LanguageItem(
    wrapper: LanguageVOWrapper,
    downloaded: Boolean,
    downloading: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onDownload: () -> Unit,
) {
    val vo = wrapper.languageVO
    // A selected row gets primaryContainer at 40% alpha as its fill, and any other row is
    // transparent, so only the selection stands out.
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
    } else {
        Color.Transparent
    }
    // isRecentTitle is checked first, so a wrapper with both flags set gets the recent heading;
    // null means no heading is drawn.
    val title = when {
        wrapper.isRecentTitle -> stringResource(id = R.string.language_recent_language)
        wrapper.isAllTitle -> stringResource(id = R.string.language_all_language)
        else -> null
    }
    // In the language row, clip comes before background and clickable, so both the fill and the
    // ripple follow the 60dp rounded shape. The inner padding comes after clickable, so the padded
    // area is tappable too.
    Column(modifier = Modifier.fillMaxWidth()) {
        // title
        title?.let {
            // The two horizontal paddings add up, insetting the heading 36dp on each side (24 +
            // 12).
            Text(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // language
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(60.dp))
                .background(containerColor)
                .clickable(onClick = onClick)
                .padding(horizontal = 30.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is drawn before the name column, so experimental languages have their
            // names shifted right by 24dp plus the column's 6dp start padding.
            if (vo.experimental) {
                Image(
                    painter = painterResource(R.drawable.ic_language_experimental),
                    contentDescription = "experimental",
                    modifier = Modifier.size(24.dp)
                )
            }
            Column(
                modifier = Modifier.padding(start = 6.dp),
            ) {
                Text(
                    text = vo.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The second line appears only when the regional name differs from the name; if
                // they are equal, the row has just one line.
                if (vo.name != vo.nameInCurrentRegion) {
                    Text(
                        text = vo.nameInCurrentRegion,
                        modifier = Modifier.padding(top = 2.dp),
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The weighted spacer takes all leftover width, pushing the status indicator to the
            // row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            // Only one indicator is shown, in this order: downloaded, then downloading, then the
            // download icon for languages available offline. If none of these apply, the trailing
            // slot stays empty.
            if (downloaded) {
                Image(
                    painter = painterResource(R.drawable.ic_language_downloaded),
                    contentDescription = "downloaded",
                    modifier = Modifier.size(24.dp)
                )
            } else if (downloading) {
                // The spinner is 20dp, against 24dp for the icons, so it sits slightly smaller in
                // the same slot.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                    strokeWidth = 2.dp
                )
            } else if (vo.offlineAvailable) {
                // The icon has its own rippleClickable, separate from the row's clickable, so taps
                // on the icon call onDownload.
                Icon(
                    painter = painterResource(R.drawable.ic_language_download),
                    contentDescription = "download",
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable(onClick = onDownload),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}
