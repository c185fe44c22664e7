/*
 * Draws one settings card whose look follows the caller's isOn flag and which reports switch
 * toggles back through onChangeStatus. The card has a fixed height and rounded corners, and its
 * background and icon tint both change with isOn. A ConstraintLayout places the parts: the icon
 * sits at the top start, the switch sits level with the icon at the end, and the title and
 * description stack below the icon. The function holds no state of its own, so the card only
 * changes when the caller passes a new isOn.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

@Composable
fun MainSettingsItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    titleText: String,
    desText: String,
    isOn: Boolean,
    enable: Boolean = true,
    onChangeStatus: (Boolean) -> Unit
) {
    // An on card gets the primary container colour at 40% alpha so it reads as a tint, and an off
    // card gets the plain bright surface.
    val containerColor = if (isOn) {
        MaterialTheme.colorScheme.primaryContainer.copy(.4f)
    } else MaterialTheme.colorScheme.surfaceBright
    ConstraintLayout(
        modifier = modifier
            .height(177.dp)
            .clip(RoundedCornerShape(36.dp))
            .background(color = containerColor)
    ) {
        // One reference for each child, used by the constrainAs blocks below to link the children
        // to each other.
        val (
            icon,
            title,
            desc,
            switch
        ) = createRefs()
        // A 60dp box clipped with a 30dp corner radius (half its size) becomes a white circle, and
        // the 24dp icon is centred inside it.
        Box(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, margin = 18.dp)
                    start.linkTo(parent.start, margin = 18.dp)
                }
                .size(size = 60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = if (isOn) {MaterialTheme.colorScheme.primary
                } else MaterialTheme.colorScheme.outlineVariant
            )
        }
        // The switch is controlled by isOn and only passes the requested value to onChangeStatus,
        // so it shows the new state only after the caller recomposes with an updated isOn.
        Switch(
            checked = isOn,
            onCheckedChange = onChangeStatus,
            modifier = Modifier
                .scale(0.7f)
                .alpha(if (enable) 1.0f else 0.2f)
                .constrainAs(switch) {
                    // Linking both top and bottom to the icon centres the switch vertically on the
                    // 60dp circle.
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    end.linkTo(parent.end, margin = 18.dp)
                }
        )
        Text(
            text = titleText,
            modifier = Modifier.constrainAs(title) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                start.linkTo(parent.start, margin = 18.dp)
                // The title starts 12dp below the icon, which puts it 90dp from the card top (18 +
                // 60 + 12).
                top.linkTo(icon.bottom, margin = 12.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = desText,
            modifier = Modifier.constrainAs(desc) {
                // fillToConstraints makes the description as wide as the card minus the two 18dp
                // margins, so long text wraps, and it is cut with an ellipsis after three lines.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                start.linkTo(parent.start, margin = 18.dp)
                end.linkTo(parent.end, margin = 18.dp)
                top.linkTo(title.bottom, margin = 4.dp)
            },
            color = MaterialTheme.colorScheme.outline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodySmall.copy()
        )
    }
}
