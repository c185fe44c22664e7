/*
 * Registers the app-select destination in a navigation graph and provides a NavController shortcut
 * to open it. Both use APP_SELECT_ROUTE, so the two always stay matched. The screen's back and
 * done callbacks come from whoever builds the graph.
 */
package com.gartevia.translate.presentation.appselect.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.translate.presentation.appselect.AppSelectRoute

const val APP_SELECT_ROUTE = "app_select"

fun NavGraphBuilder.appSelectScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
) {
    // Forward navigation slides toward the start edge and popping slides toward the end edge, so
    // going back reverses the motion. All four transitions last 300 ms.
    composable(
        route = APP_SELECT_ROUTE,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
        },
    ) {
        AppSelectRoute(onBack = onBack, onDone = onDone)
    }
}

fun NavController.navigateToAppSelect() {
    navigate(APP_SELECT_ROUTE)
}
