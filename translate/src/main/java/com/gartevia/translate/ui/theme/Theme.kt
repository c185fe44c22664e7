package com.gartevia.translate.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * A light scheme only. Roles not listed keep the lightColorScheme defaults, and onBackground
 * reuses OnSurface.
 */
private val AppColorScheme = lightColorScheme(
    primary = Primary,
    onPrimary = OnPrimary,
    primaryContainer = PrimaryContainer,
    onPrimaryContainer = OnPrimaryContainer,
    secondary = Secondary,
    secondaryContainer = SecondaryContainer,
    onSecondaryContainer = OnSecondaryContainer,
    tertiary = Tertiary,
    tertiaryContainer = TertiaryContainer,
    error = Error,
    errorContainer = ErrorContainer,
    onErrorContainer = OnErrorContainer,
    onSurface = OnSurface,
    onBackground = OnSurface,
    outline = Outline,
    outlineVariant = OutlineVariant,
    surfaceContainerLowest = SurfaceContainerLowest,
    surfaceContainerLow = SurfaceContainerLow,
    surfaceContainer = SurfaceContainer,
    surfaceBright = SurfaceBright,
    surfaceDim = SurfaceDim,
)

/**
 * Shapes default to those of the enclosing MaterialTheme. A nested AppTheme therefore keeps the
 * outer shapes unless it is given new ones.
 */
@Composable
fun AppTheme(
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = AppColorScheme,
        shapes = shapes,
        content = content
    )
}
