/*
 * Builds the main translate screen in Compose. It shows a header that opens the photo route, an
 * optional banner ad, a language picker row and a text input. Once text is entered, it adds a
 * character counter with clear and translate buttons. All displayed values and actions go through
 * a Hilt-provided TranslateViewModel, so the page itself keeps only its scroll position.
 * Submitting text, from either the keyboard action or the translate button, saves the keyword
 * under a fresh UUID and navigates to the result route carrying that same id.
 */
package com.gartevia.translate.presentation.home.translate

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.R
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.widget.ads.BannerAds
import java.util.UUID

@Composable
fun TranslatePage(navController: NavController) {
    val ctx = LocalContext.current
    // The Activity is used only to size the banner ad.
    val activity = LocalContext.current as Activity
    val translateViewModel: TranslateViewModel = hiltViewModel()

    // LaunchedEffect keyed on Unit runs once each time the page enters composition. The inited
    // flag keeps init from repeating when the page comes back into composition with the same
    // ViewModel, for example after returning from another route.
    LaunchedEffect(Unit) {
        if (!translateViewModel.inited) {
            translateViewModel.init(ctx)
        }
    }

    // imePadding comes after verticalScroll, so the keyboard inset is added to the scrolled
    // content. This lets the input scroll above the keyboard instead of being covered by it.
    val mainModifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .imePadding()

    Column(
        modifier = mainModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // page header block
        TranslatePageHeader {
            // The header's only callback opens the photo route.
            navController.navigate("photo")
        }

        // ads block
        if (!translateViewModel.billingStatus.isPro() && translateViewModel.adsId.isNotEmpty()) {
            // The ad is composed only when the billing status is not pro and an ad id exists, so
            // an empty adsId skips the banner entirely.
            BannerAds(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .zIndex(12f),
                adsId = translateViewModel.adsId,
                size = translateViewModel.getBannerAdSize(activity)
            )
        }

        // language and input block
        LanguageSection(Modifier, translateViewModel.languageFrom, translateViewModel.languageTo, {
            // The first callback opens the language route with isFrom=1 and the second with
            // isFrom=0. Both pass type=2.
            navController.navigate("language?isFrom=%d&type=%d".format(1, 2))
        },{
            navController.navigate("language?isFrom=%d&type=%d".format(0, 2))
        },{
            // The third callback swaps the languages in the ViewModel.
            translateViewModel.switchLanguage()
        })
        Box(modifier = Modifier
            .padding(start = 24.dp, end = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(18.dp))
            .background(MaterialTheme.colorScheme.surfaceBright)
            .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The input shows translateViewModel.keyword and sends every edit back through
            // updateKeyword.
            TranslateInput(
                modifier = Modifier.fillMaxWidth(),
                keyword = translateViewModel.keyword,
                onValueChanged = {
                    translateViewModel.updateKeyword(it)
                },
                onDone = {
                    if (translateViewModel.keyword.isNotEmpty()) {
                        // An empty keyword is ignored. Otherwise a new random UUID string both
                        // keys the saved text and fills the route, so the result screen receives
                        // the id it was stored under.
                        val id = UUID.randomUUID().toString()
                        translateViewModel.save(id, translateViewModel.keyword)
                        navController.navigate("result?id=%s".format(id))
                    }
                }
            )
        }
        // The whole row is left out while the keyword is empty, so the counter and buttons appear
        // only after typing.
        if (translateViewModel.keyword.isNotEmpty()) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // keyword.length counts characters. For example, 12 typed characters with a
                // wordLimit of 500 display as "12/500".
                Text(text = "${translateViewModel.keyword.length}/${translateViewModel.wordLimit}",
                    modifier = Modifier,
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodySmall)
                // The weighted spacer takes the free width, pushing both buttons to the end of the
                // row.
                Spacer(modifier = Modifier.weight(1f))
                // clip follows advancedShadow, so the shadow is drawn before clipping. The 60.dp
                // corner radius exceeds half of the 36.dp height, which gives fully rounded ends.
                Box(modifier = Modifier
                    .width(60.dp)
                    .height(36.dp)
                    .advancedShadow(alpha = 0.05f, cornersRadius = 18.dp, shadowBlurRadius = 10.dp, offsetX = 2.dp, offsetY = 2.dp)
                    .clip(RoundedCornerShape(60.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                    .clickable {
                        if (translateViewModel.keyword.isNotEmpty()) {
                            translateViewModel.clearKeyword()
                        }
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_translate_clear), contentDescription = "", modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
                }
                Box(modifier = Modifier
                    .padding(start = 8.dp)
                    .width(60.dp)
                    .height(36.dp)
                    .advancedShadow(alpha = 0.05f, cornersRadius = 18.dp, shadowBlurRadius = 10.dp, offsetX = 2.dp, offsetY = 2.dp)
                    .clip(RoundedCornerShape(60.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
                    .clickable {
                        // This follows the same path as the keyboard done action. Every tap
                        // creates a new id, so two taps save two entries and navigate twice.
                        if (translateViewModel.keyword.isNotEmpty()) {
                            val id = UUID.randomUUID().toString()
                            translateViewModel.save(id, translateViewModel.keyword)
                            navController.navigate("result?id=%s".format(id))
                        }
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_translate), contentDescription = "", modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
                }
            }
        }
    }
}
