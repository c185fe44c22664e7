/*
 * Registers the chat translation settings screen as a Compose navigation destination and provides
 * the matching navigate call. Both use one route string, so the destination must be added to the
 * graph before navigating to it can succeed.
 */
package com.gartevia.translate.presentation.settings.chattranslation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.translate.presentation.settings.chattranslation.ChatTranslationSettingsRoute

/**
 * The destination and the navigate call both read this route, so changing it here keeps the two in
 * step.
 */
const val CHAT_TRANSLATION_SETTINGS_ROUTE = "chat_translation_settings"

fun NavGraphBuilder.chatTranslationSettings(
    onBack: () -> Unit
) {
    // A forward open slides the new screen in toward Start and the old one out toward Start. Back
    // navigation uses End, so the motion reverses, and every slide lasts 300 ms.
    composable(
        route = CHAT_TRANSLATION_SETTINGS_ROUTE,
        enterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300)
            )
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300)
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(300)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(300)
            )
        }
    ) {
        // onBack is passed through untouched, so the caller decides what leaving the screen does.
        ChatTranslationSettingsRoute(
            onBack = onBack
        )
    }
}

fun NavController.navigateToChatTranslationSettings() {
    // Called with no NavOptions, so each call pushes a new back stack entry.
    navigate(CHAT_TRANSLATION_SETTINGS_ROUTE)
}
