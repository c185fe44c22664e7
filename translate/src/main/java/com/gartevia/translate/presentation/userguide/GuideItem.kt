/*
 * Renders one user-guide entry as a Compose layout: a row with a tinted icon badge and a title,
 * then a full-width body text below it. Colours and text style default to the current
 * MaterialTheme, so callers only have to pass the icon, title and content.
 */
package com.gartevia.translate.presentation.userguide

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.gartevia.translate.ext.advancedShadow

@Composable
fun GuideItem(
	modifier: Modifier = Modifier,
	@DrawableRes icon: Int,
	background: Color = MaterialTheme.colorScheme.primaryContainer,
	tint: Color = MaterialTheme.colorScheme.primary,
	showShadow: Boolean = false,
	textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
	title: String,
	content: String
) {
	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			Modifier.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Order matters: the 48dp size is set first, the shadow sits before the clip so the
			// clip does not cut it, and the 12dp padding leaves a 24dp area for the painter. A
			// 30dp corner on a 48dp box gives a fully round badge. With showShadow false the
			// shadow is still applied, only at alpha 0.
			Icon(
				painter = painterResource(id = icon),
				contentDescription = "icon",
				modifier = Modifier
					.size(48.dp)
					.advancedShadow(
						alpha = if (showShadow) 0.05f else 0f,
						cornersRadius = 24.dp,
						shadowBlurRadius = 4.dp,
						offsetY = 2.dp,
						offsetX = 2.dp
					)
					.clip(RoundedCornerShape(30.dp))
					.background(background)
					.padding(12.dp),
				tint = tint
			)
			// Only the title uses the caller's textStyle; the body text below always uses
			// bodyMedium.
			Text(
				text = title,
				modifier = Modifier.padding(start = 12.dp),
				color = MaterialTheme.colorScheme.onSurface,
				style = textStyle
			)
		}
		// The 12dp top padding sets the gap between the icon row and the body text, which uses the
		// theme's outline colour.
		Text(
			text = content,
			modifier = Modifier
				.padding(top = 12.dp)
				.fillMaxWidth(),
			color = MaterialTheme.colorScheme.outline,
			style = MaterialTheme.typography.bodyMedium
		)
	}
}
