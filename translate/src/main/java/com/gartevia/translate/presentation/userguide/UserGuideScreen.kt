/*
 * Builds a static in-app user guide as one composable. An outer full-screen column with a
 * surfaceContainerLow background holds a fixed header and, below it, a scrolling column. That
 * column runs top to bottom through three hint texts, each followed by an illustration, then a
 * dotted divider, three highlighted feature cards, another divider and two plain feature cards.
 * All visible text comes from string resources. The only state is the remembered scroll position.
 */
package com.gartevia.translate.presentation.userguide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gartevia.translate.R
import com.gartevia.translate.widget.DottedShape

@Composable
fun UserGuideScreen(navController: NavController) {
    // The background is applied after fillMaxSize, so the colour covers the whole screen,
    // including the area behind the header.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // The header is a sibling of the scrolling column, not a child of it, so it stays in place
        // while the guide scrolls. Its back action calls navigateUp, which pops this screen and
        // returns to the previous destination.
        UserGuideHeader(onBack = { navController.navigateUp() } )
        // Padding comes before verticalScroll in the chain, so the 24 dp sides and 30 dp top inset
        // the scroll viewport itself and do not scroll away. There is no bottom padding here; the
        // final card supplies the trailing space instead.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 30.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth makes the hint span the full padded width, so the column's
            // CenterHorizontally alignment centres only the fixed-size images and leaves the text
            // full width.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.user_guide_hint_language),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The fixed width and height form the box that the drawable is fitted into, so the
            // illustration's on-screen size does not depend on the drawable's own dimensions.
            Image(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .width(276.dp)
                    .height(72.dp),
                painter = painterResource(id = R.drawable.img_user_guide_language),
                contentDescription = "bubble"
            )
            // Each later hint adds a 30 dp top padding to separate it from the image above; the
            // first hint relies on the column's top padding instead.
            Text(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.user_guide_hint_start),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Image(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .width(328.dp)
                    .height(60.dp),
                painter = painterResource(id = R.drawable.img_user_guide_start),
                contentDescription = "bubble"
            )
            Text(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.user_guide_hint_option_bar),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Image(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .width(238.dp)
                    .height(261.dp),
                painter = painterResource(id = R.drawable.img_user_guide_option_bar),
                contentDescription = "bubble"
            )

            // The one-dp Spacer acts as a divider. Its background is drawn through DottedShape
            // with a 12 dp step, and copy(0.5f) sets the outlineVariant colour's alpha to half.
            Spacer(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        color = MaterialTheme.colorScheme.outlineVariant.copy(0.5f),
                        shape = DottedShape(step = 12.dp)
                    )
            )

            // The three highlighted cards share textStyle, background and showShadow and differ
            // only in icon, strings and the ARGB tint literal. Changing their shared look means
            // editing all three calls.
            GuideItem(
                modifier = Modifier
                    .padding(top = 24.dp),
                icon = R.drawable.ic_user_guide_fullscreen,
                title = stringResource(id = R.string.user_guide_hint_fullscreen_translate_title),
                content = stringResource(id = R.string.user_guide_hint_fullscreen_translate_des),
                textStyle = MaterialTheme.typography.titleSmall,
                background = MaterialTheme.colorScheme.surfaceContainerLowest,
                tint = Color(0xFF00B900),
                showShadow = true,
            )
            GuideItem(
                modifier = Modifier
                    .padding(top = 24.dp),
                icon = R.drawable.ic_user_guide_partial,
                title = stringResource(id = R.string.user_guide_hint_partial_translate_title),
                content = stringResource(id = R.string.user_guide_hint_partial_translate_des),
                textStyle = MaterialTheme.typography.titleSmall,
                background = MaterialTheme.colorScheme.surfaceContainerLowest,
                tint = Color(0xFF0078FF),
                showShadow = true,
            )
            GuideItem(
                modifier = Modifier
                    .padding(top = 24.dp),
                icon = R.drawable.ic_user_guide_auto,
                title = stringResource(id = R.string.user_guide_hint_auto_translation_title),
                content = stringResource(id = R.string.user_guide_hint_auto_translation_des),
                textStyle = MaterialTheme.typography.titleSmall,
                background = MaterialTheme.colorScheme.surfaceContainerLowest,
                tint = Color(0xFFFFA800),
                showShadow = true,
            )

            // This divider is identical to the earlier one and separates the highlighted cards
            // from the plain ones.
            Spacer(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        color = MaterialTheme.colorScheme.outlineVariant.copy(0.5f),
                        shape = DottedShape(step = 12.dp)
                    )
            )

            // This card and the next pass only icon, title and content, so every other parameter
            // takes GuideItem's default value. The 30 dp top gap matches the spacing used after
            // the other divider.
            GuideItem(
                modifier = Modifier
                    .padding(top = 30.dp),
                icon = R.drawable.ic_comic_mode,
                title = stringResource(id = R.string.user_guide_hint_comic_mode_title),
                content = stringResource(id = R.string.user_guide_hint_comic_mode_des),
            )
            // The 30 dp bottom padding on this last card is the only space below the content,
            // because the scrolling column is padded on its top and sides only.
            GuideItem(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 30.dp),
                icon = R.drawable.ic_offline,
                title = stringResource(id = R.string.user_guide_hint_offline_mode_title),
                content = stringResource(id = R.string.user_guide_hint_offline_mode_des),
            )
        }
    }
}
