package com.gartevia.translate.widget

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat

/**
 * A TextView in Compose. textSize is in sp; without it the text is sized to fit the bounds.
 * fontStyle: 0 regular, 1 medium, 2 bold.
 */
@Composable
fun TextViewComposable(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = Color.Black,
    textSize: Int? = null,
    fontStyle: Int = 0
) {
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context).apply { gravity = Gravity.CENTER_VERTICAL } },
        update = { view ->
            view.text = text
            view.setTextColor(textColor.toArgb())
            view.typeface = when (fontStyle) {
                1 -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
                2 -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
            if (textSize == null) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 6, 112, 1, TypedValue.COMPLEX_UNIT_SP)
            } else {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            }
        }
    )
}
