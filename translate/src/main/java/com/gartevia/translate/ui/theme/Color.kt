package com.gartevia.translate.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * ARGB values with full alpha, fed into AppColorScheme.
 */
val Primary = Color(0xFF2F6BFF)
val OnPrimary = Color(0xFFFFFFFF)
val PrimaryContainer = Color(0xFFDCE4FF)
val OnPrimaryContainer = Color(0xFF001848)
val Secondary = Color(0xFF565E71)
val SecondaryContainer = Color(0xFFDAE2F9)
val OnSecondaryContainer = Color(0xFF131C2B)
val Tertiary = Color(0xFFFF7A2F)
val TertiaryContainer = Color(0xFFFFDBCB)
val Error = Color(0xFFBA1A1A)
val ErrorContainer = Color(0xFFFFDAD6)
val OnErrorContainer = Color(0xFF410002)
val OnSurface = Color(0xFF1A1B20)
val Outline = Color(0xFF757780)
val OutlineVariant = Color(0xFFC5C6D0)
val SurfaceContainerLowest = Color(0xFFFFFFFF)
val SurfaceContainerLow = Color(0xFFF4F5FA)
val SurfaceContainer = Color(0xFFEEEFF4)
val SurfaceBright = Color(0xFFF9F9FF)
val SurfaceDim = Color(0xFFD9D9E0)
