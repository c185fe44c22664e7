/*
 * Builds the app's home screen: a full-size page area that shows one of four pages, picked by a
 * saved integer index, and a bottom tab bar drawn over it that writes that index. Two flags on
 * HomeViewModel drive the dialogs. MainPage sets showRateUs through its callback, which makes
 * RateUsDialog appear, and the survey dialog can show only while rate-us is not showing.
 * HomeViewModel.init runs once, after the first composition, and needs the hosting Activity.
 */
package com.gartevia.translate.presentation.home

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.presentation.appselect.navigation.navigateToAppSelect
import com.gartevia.translate.presentation.home.chat.ChatPage
import com.gartevia.translate.presentation.home.document.DocPage
import com.gartevia.translate.presentation.home.main.MainPage
import com.gartevia.translate.presentation.home.main.MainViewModel
import com.gartevia.translate.presentation.home.translate.TranslatePage
import com.gartevia.translate.widget.RateUsDialog
import com.gartevia.translate.widget.SurveyDialog

@Composable
fun HomeScreen(
    navController: NavController,
    onMessageClick: (Long) -> Unit,
    onOptimized: () -> Unit,
    onUpgrade: () -> Unit,
    onShowGuide: () -> Unit,
) {
    val viewModel: HomeViewModel = hiltViewModel()
    val mainViewModel: MainViewModel = hiltViewModel()
    val context = LocalContext.current
    // The cast requires that the composition context is the Activity itself; any other Context
    // type makes it throw.
    val activity = context as Activity

    // Starts on page 0 (MainPage). Because rememberSaveable is used, the selected tab survives
    // configuration changes and saved-state restoration.
    val currentItem = rememberSaveable { mutableIntStateOf(0) }

    // Keyed on Unit, so this runs only when HomeScreen enters composition. The view model can
    // outlive the composition, so the inited check keeps init from running again when the screen
    // is recomposed from scratch.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init(activity)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorScheme.surfaceContainerLowest)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Only the selected page is composed, so switching tabs disposes the previous page's
            // composition. Indices 0, 1 and 2 map to MainPage, ChatPage and DocPage, and any other
            // value falls to TranslatePage. The bar only sends 0 to 3, so its order must match
            // these branches.
            when (currentItem.intValue) {
                0 -> MainPage(navController = navController, onShowRateUs = {
                    viewModel.showRateUs = true
                })
                1 -> ChatPage(
                    onMessageClick = onMessageClick,
                    onLanguageClick = {
                        val route = "language?isFrom=%d&type=%d".format(0, 4)
                        navController.navigate(route)
                    },
                    onAppClick = {
                        navController.navigateToAppSelect()
                    },
                    onOptimized = onOptimized,
                    onUpgrade = onUpgrade,
                    onShowGuide = onShowGuide
                )
                2 -> DocPage(navController = navController)
                else -> TranslatePage(navController = navController)
            }
        }

        // The bar is placed after the page box in the same Box, so it is drawn on top of the
        // page's bottom 80dp. Its opaque background hides the content underneath.
        PagerIndicator(
            modifier = Modifier.align(Alignment.BottomCenter),
            selectedIndex = currentItem.intValue,
            onSelect = {
                currentItem.intValue = it
            })

        // Rate-us takes priority: the survey branch is checked only while showRateUs is false.
        if (viewModel.showRateUs) {
            // Logged once per showing.
            LaunchedEffect(Unit) {
                Analytics.logRateUsShow()
            }
            // The first callback clears showRateUs, which removes the dialog on the next
            // recomposition, and calls unlockFeedbackDiscount on the main page's view model. The
            // other two callbacks only record the result through HomeViewModel and leave the
            // dialog open.
            RateUsDialog(viewModel.goodRateLimit, {
                viewModel.showRateUs = false
                mainViewModel.unlockFeedbackDiscount()
            }, {
                viewModel.saveFiveStar()
            }) {
                viewModel.saveLessThanFiveStar()
            }
        } else if (viewModel.showSurvey) {
            // The callbacks here do not clear showSurvey, so whether the dialog goes away depends
            // on what saveSurvey and saveSurveyShowed do in the view model.
            SurveyDialog({ types, text ->
                viewModel.saveSurvey(types, text)
            }) {
                viewModel.saveSurveyShowed()
            }
        }
    }
}

/**
 * One tab cell. The whole cell is clickable, not just the 24dp icon. Selection swaps both the
 * drawable and the tint, using primary when selected and outlineVariant otherwise.
 */
@Composable
private fun IndicatorItem(
    modifier: Modifier = Modifier,
    @DrawableRes normalIcon: Int,
    @DrawableRes selectedIcon: Int,
    selected: Boolean,
    onSelect: () -> Unit,
) {
    Box(
        modifier = modifier
            .clickable { onSelect.invoke() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(if (selected) selectedIcon else normalIcon),
            contentDescription = "icon",
            modifier = Modifier.size(24.dp),
            tint = if (selected) colorScheme.primary else colorScheme.outlineVariant
        )
    }
}

/**
 * An 80dp row of four cells of equal weight. Each cell reports its fixed index, and a cell is
 * selected when that index equals selectedIndex. For example, a selectedIndex of 2 highlights only
 * the doc icon.
 */
@Composable
private fun PagerIndicator(
    modifier: Modifier,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .advancedShadow(
                alpha = 0.03f,
                shadowBlurRadius = 20.dp,
                offsetY = 2.dp,
                offsetX = 2.dp
            )
            .background(colorScheme.surfaceContainerLowest),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IndicatorItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            normalIcon = R.drawable.ic_indicator_home_normal,
            selectedIcon = R.drawable.ic_indicator_home_select,
            selected = selectedIndex == 0,
            onSelect = { onSelect.invoke(0) }
        )
        IndicatorItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            normalIcon = R.drawable.ic_indicator_chat_normal,
            selectedIcon = R.drawable.ic_indicator_chat_select,
            selected = selectedIndex == 1,
            onSelect = { onSelect.invoke(1) }
        )
        IndicatorItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            normalIcon = R.drawable.ic_indicator_doc_normal,
            selectedIcon = R.drawable.ic_indicator_doc_select,
            selected = selectedIndex == 2,
            onSelect = { onSelect.invoke(2) }
        )
        IndicatorItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            normalIcon = R.drawable.ic_indicator_translate_normal,
            selectedIcon = R.drawable.ic_indicator_translate_select,
            selected = selectedIndex == 3,
            onSelect = { onSelect.invoke(3) }
        )
    }
}
