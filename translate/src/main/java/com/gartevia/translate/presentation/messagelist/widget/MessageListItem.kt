/*
 * Renders one row of a chat message list in Compose: an optional centered timestamp, then either
 * an incoming layout with the avatar circle at the start or an outgoing layout with it at the end.
 * Selection is held by the caller. The `selected` flag drives a 500ms flip of the avatar circle
 * into a check mark, and taps on that circle report the message id back through onSelect or
 * onDeselect. Text messages get a bubble whose tap menu forwards copy, delete and multiple
 * selection to the caller, each bound to this message. When a message has a shown, non-empty
 * translation, incoming rows add a translation with its own copy menu. Outgoing rows instead add a
 * translation card with a reply pill that hands the translated text to onReply.
 */
package com.gartevia.translate.presentation.messagelist.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.chat.InvisContact
import com.gartevia.translate.data.vo.chat.InvisMessage
import com.gartevia.translate.data.vo.chat.InvisMessageType
import com.gartevia.translate.ext.noRippleClickable
import com.gartevia.translate.ext.toHumanTime
import com.gartevia.translate.ui.theme.AppTheme

/**
 * Chooses the outgoing or incoming layout from invisMessage.fromMe and passes the callbacks down.
 * Only the outgoing branch receives appName and onReply, and only the incoming branch receives
 * onCopyTranslation.
 */
@Composable
fun MessageListItem(
    appName: String,
    invisContact: InvisContact?,
    invisMessage: InvisMessage,
    selected: Boolean,
    dropdownEnabled: Boolean = true,
    translating: Boolean,
    onSelect: (id: Long) -> Unit,
    onDeselect: (id: Long) -> Unit,
    onCopy: (invisMessage: InvisMessage) -> Unit,
    onDelete: (invisMessage: InvisMessage) -> Unit,
    onMultipleSelection: (invisMessage: InvisMessage) -> Unit,
    onCopyTranslation: (invisMessage: InvisMessage) -> Unit,
    onReply: (reply: String) -> Unit,
) {
    // The 24dp horizontal padding wraps both the timestamp and the message row, so both layouts
    // share the same side margins.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The timestamp is shown only when the message's own showTime flag is set; this composable
        // does not compare times between messages itself.
        if (invisMessage.showTime) {
            MessageTime(
                time = invisMessage.time,
            )
        }

        if (invisMessage.fromMe) {
            // The message's own avatarPath wins. An empty one falls back to the contact's path,
            // and a null contact yields an empty string.
            var avatar = invisMessage.avatarPath
            if (avatar.isEmpty()) {
                avatar = invisContact?.avatarPath ?: ""
            }
            FromMeMessageContent(
                avatar = avatar,
                invisMessage = invisMessage,
                selected = selected,
                dropdownEnabled = dropdownEnabled,
                onSelect = onSelect,
                onDeselect = onDeselect,
                onCopy = onCopy,
                onDelete = onDelete,
                onMultipleSelection = onMultipleSelection,
                appName = appName,
                onReply = onReply,
            )
        } else {
            // Same avatar fallback as the outgoing branch.
            var avatar = invisMessage.avatarPath
            if (avatar.isEmpty()) {
                avatar = invisContact?.avatarPath ?: ""
            }
            MessageContent(
                avatar = avatar,
                invisMessage = invisMessage,
                selected = selected,
                dropdownEnabled = dropdownEnabled,
                onSelect = onSelect,
                onDeselect = onDeselect,
                onCopy = onCopy,
                onDelete = onDelete,
                onMultipleSelection = onMultipleSelection,
                onCopyTranslation = onCopyTranslation,
            )
        }
    }
}

/**
 * Incoming layout: a 42dp avatar circle at the start, then, for text messages, the bubble and the
 * optional translation stacked in a column, each indented 8dp from the circle.
 */
@Composable
private fun MessageContent(
    avatar: String,
    invisMessage: InvisMessage,
    selected: Boolean,
    dropdownEnabled: Boolean,
    onSelect: (id: Long) -> Unit,
    onDeselect: (id: Long) -> Unit,
    onCopy: (invisMessage: InvisMessage) -> Unit,
    onDelete: (invisMessage: InvisMessage) -> Unit,
    onMultipleSelection: (invisMessage: InvisMessage) -> Unit,
    onCopyTranslation: (invisMessage: InvisMessage) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Animates between 0° (avatar face) and 180° (check face) over 500ms whenever the caller
        // flips selected. The value is read below both for the box's rotation and for choosing
        // which face to draw.
        val angle by animateFloatAsState(
            targetValue = if (selected) 180f else 0f,
            animationSpec = tween(500),
            label = ""
        )
        // The whole 42dp box is rotated around its vertical axis, so its content turns with it
        // like a card being flipped.
        Box(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .size(42.dp)
                .graphicsLayer(rotationY = angle),
            contentAlignment = Alignment.TopStart,
        ) {
            // Faces are swapped at the halfway point, when the box is edge-on at 90° and nothing
            // of it is visible, so the swap itself does not show. For example, when selecting, the
            // avatar turns from 0° until the angle reaches 90°, then the check icon is composed
            // and finishes the turn to 180°. Deselecting runs the same steps in reverse.
            if (angle >= 90f) {
                // Because the parent is flipped by 180°, the icon carries its own 180° rotation so
                // the check mark is not drawn mirrored. The tap handler comes before the 9dp
                // padding in the chain, so it covers the full circle while the padding shrinks
                // only the glyph.
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colorScheme.error)
                        .noRippleClickable { onDeselect(invisMessage.id) }
                        .padding(9.dp)
                        .graphicsLayer(rotationY = 180f),
                    tint = MaterialTheme.colorScheme.onError
                )
            } else {
                // Unselected face: the avatar loaded from the resolved path, with the default
                // avatar drawable shown if loading fails. Tapping it asks the caller to select
                // this message's id.
                AsyncImage(
                    model = avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .noRippleClickable { onSelect(invisMessage.id) },
                    error = painterResource(R.drawable.img_avatar_default),
                )
            }
        }

        // Only text messages render a text bubble; for any other type only the avatar column is
        // shown in this row.
        if (invisMessage.type == InvisMessageType.TYPE_TEXT) {
            Column(horizontalAlignment = Alignment.Start) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(
                        modifier = Modifier.width(8.dp),
                    )
                    // Each callback is wrapped in a remembered no-argument lambda keyed on the
                    // callback and the message. TextContent therefore receives the same lambda
                    // instances across recompositions until either key changes.
                    TextContent(
                        content = invisMessage.message,
                        dropdownEnabled = dropdownEnabled,
                        onCopy = remember(onCopy, invisMessage) { { onCopy(invisMessage) } },
                        onDelete = remember(onDelete, invisMessage) { { onDelete(invisMessage) } },
                        onMultipleSelection = remember(onMultipleSelection, invisMessage) { { onMultipleSelection(invisMessage) } },
                    )
                }

                // The translation row appears only when showTranslation is set and the translated
                // text is non-empty; if either is missing, the row is hidden.
                if (invisMessage.showTranslation && invisMessage.translation.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(
                            modifier = Modifier.width(8.dp),
                        )
                        // Bound the same way as the bubble's callbacks, so the translation's copy
                        // action calls onCopyTranslation with this message.
                        Translation(invisMessage, remember(onCopyTranslation, invisMessage) { { onCopyTranslation(invisMessage) } })
                    }
                }
            }
        }
    }
}

/**
 * Outgoing layout: the mirror of MessageContent, with the bubble column first and the avatar
 * circle last, and with FromMeTranslation in place of the incoming translation menu. The circle's
 * unselected face is the fixed ic_message_list_me drawable rather than a loaded path.
 */
@Composable
private fun FromMeMessageContent(
    avatar: String,
    invisMessage: InvisMessage,
    selected: Boolean,
    dropdownEnabled: Boolean,
    onSelect: (id: Long) -> Unit,
    onDeselect: (id: Long) -> Unit,
    onCopy: (invisMessage: InvisMessage) -> Unit,
    onDelete: (invisMessage: InvisMessage) -> Unit,
    onMultipleSelection: (invisMessage: InvisMessage) -> Unit,
    appName: String,
    onReply: (reply: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Only a text message gets a bubble here too; the weight keeps the text column taking the
        // remaining width so the avatar stays pinned to the end.
        if (invisMessage.type == InvisMessageType.TYPE_TEXT) {
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // fromMe switches the bubble to the primary container colors.
                    TextContent(
                        content = invisMessage.message,
                        dropdownEnabled = dropdownEnabled,
                        fromMe = true,
                        onCopy = remember(onCopy, invisMessage) { { onCopy(invisMessage) } },
                        onDelete = remember(onDelete, invisMessage) { { onDelete(invisMessage) } },
                        onMultipleSelection = remember(onMultipleSelection, invisMessage) { { onMultipleSelection(invisMessage) } },
                    )
                }

                // Same condition as on the incoming side; here the translation card also offers a
                // reply built from the translated text.
                if (invisMessage.showTranslation && invisMessage.translation.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        FromMeTranslation(invisMessage, appName, onReply)
                    }
                }
            }
        }

        // Same flip animation as the incoming side. It emits no layout of its own, so the Row's
        // children stay in the order bubble column, spacer, avatar box.
        val angle by animateFloatAsState(
            targetValue = if (selected) 180f else 0f,
            animationSpec = tween(500),
            label = ""
        )
        // Gap between the bubble column and the avatar. It is also drawn for non-text messages,
        // where it just precedes the avatar at the row's end.
        Spacer(
            modifier = Modifier.width(8.dp),
        )
        Box(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .size(42.dp)
                .graphicsLayer(rotationY = angle),
            contentAlignment = Alignment.TopStart,
        ) {
            // Same halfway swap and counter-rotated check icon as in MessageContent.
            if (angle >= 90f) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colorScheme.error)
                        .noRippleClickable { onDeselect(invisMessage.id) }
                        .padding(9.dp)
                        .graphicsLayer(rotationY = 180f),
                    tint = MaterialTheme.colorScheme.onError
                )
            } else {
                AsyncImage(
                    model = R.drawable.ic_message_list_me,
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .noRippleClickable { onSelect(invisMessage.id) },
                    error = painterResource(R.drawable.img_avatar_default),
                )
            }
        }
    }
}

/**
 * Draws one message bubble and, when dropdownEnabled is set, a menu under it with copy, delete and
 * multiple-selection actions. The callbacks take no arguments, so callers bind them to a message
 * before passing them in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TextContent(
    content: String,
    dropdownEnabled: Boolean,
    fromMe: Boolean = false,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
    onMultipleSelection: () -> Unit,
) {
    // Outgoing bubbles use the primaryContainer/onPrimaryContainer pair and incoming ones the
    // surfaceContainer/onSurface pair, so text and background come from matching theme roles.
    val backgroundColor = if (fromMe) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceContainer
    }
    val contentColor = if (fromMe) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    // Inside this block MaterialTheme.shapes.extraSmall has 6dp corners, and the bubble's clip
    // below reads that slot, which gives the bubble its 6dp rounding.
    AppTheme(
        shapes = MaterialTheme.shapes.copy(
            extraSmall = RoundedCornerShape(6.dp),
        ),
    ) {
        // Open state is remembered per bubble and starts closed. Every open request from the box
        // is ANDed with dropdownEnabled, so while that flag is false a request can only close the
        // menu and never open it. Each action and each dismissal set it back to false.
        val expanded = remember { mutableStateOf(false) }
        // A tap on the text opens its menu below it; not while messages are being selected.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it && dropdownEnabled },
            content = {
                Text(
                    text = content,
                    color = contentColor,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .menuAnchor()
                        .clip(MaterialTheme.shapes.extraSmall)
                        .background(backgroundColor)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                )

                // 上下文菜单
                if (dropdownEnabled) {
                    // matchTextFieldWidth = false lets the menu take its own content width instead
                    // of being forced to the width of the anchored text.
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        matchTextFieldWidth = false,
                    ) {
                        // The 40dp card holds all actions in one horizontal strip. clip = true on
                        // its graphics layer keeps drawing within the layer's rectangular bounds.
                        Card(
                            modifier = Modifier
                                .height(40.dp)
                                .graphicsLayer {
                                    clip = true
                                },
                            elevation = CardDefaults.cardElevation(4.dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each item takes an equal share of the strip through weight(1f).
                                // Every onClick closes the menu first and then calls its callback.
                                DropdownMenuItem(
                                    modifier = Modifier.weight(1f),
                                    text = {
                                        Text(
                                            text = stringResource(R.string.message_list_copy),
                                            color = MaterialTheme.colorScheme.primary,
                                            style = MaterialTheme.typography.bodyMedium,
                                        )
                                    },
                                    onClick = {
                                        expanded.value = false
                                        onCopy()
                                    }
                                )

                                // A 1dp full-height divider in surfaceVariant, repeated between
                                // each pair of actions.
                                Box(
                                    modifier = Modifier
                                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                                        .width(1.dp)
                                        .fillMaxHeight()
                                )

                                DropdownMenuItem(
                                    modifier = Modifier.weight(1f),
                                    text = {
                                        Text(
                                            text = stringResource(R.string.message_list_delete),
                                            color = MaterialTheme.colorScheme.error,
                                            style = MaterialTheme.typography.bodyMedium,
                                        )
                                    },
                                    onClick = {
                                        expanded.value = false
                                        onDelete()
                                    }
                                )

                                Box(
                                    modifier = Modifier
                                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                                        .width(1.dp)
                                        .fillMaxHeight()
                                )

                                // The multiple-selection action shows only an icon tinted with
                                // onSurface and has no text label.
                                DropdownMenuItem(
                                    modifier = Modifier.weight(1f),
                                    text = {
                                        Image(
                                            painter = painterResource(R.drawable.ic_message_list_multiple_select),
                                            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface),
                                            contentDescription = null,
                                            modifier = Modifier.size(24.dp)
                                        )
                                    },
                                    onClick = {
                                        expanded.value = false
                                        onMultipleSelection()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Centered timestamp line with 24dp of space above and 6dp below, formatted with the toHumanTime
 * extension.
 */
@Composable
private fun MessageTime(
    time: Long,
) {
    Box(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 6.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = time.toHumanTime(),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * 译文
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Translation(
    invisMessage: InvisMessage,
    onCopy: () -> Unit,
) {
    // Incoming translation: the same 6dp shape override as TextContent, with smaller scrim-colored
    // text on surfaceContainer and a single copy action. Its open state is not gated by any
    // dropdownEnabled flag, so this menu can open even while the bubble menus are disabled.
    AppTheme(
        shapes = MaterialTheme.shapes.copy(
            extraSmall = RoundedCornerShape(6.dp),
        ),
    ) {
        val expanded = remember { mutableStateOf(false) }
        // As in TextContent, a tap on the translation opens its copy menu.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
            content = {
                // 译文
                Text(
                    modifier = Modifier
                        .menuAnchor()
                        .clip(MaterialTheme.shapes.extraSmall)
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    text = invisMessage.translation,
                    color = MaterialTheme.colorScheme.scrim,
                    style = MaterialTheme.typography.bodySmall,
                )

                // 上下文菜单
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    matchTextFieldWidth = false,
                ) {
                    // A 40dp clipped card with one copy item. Clicking it closes the menu, then
                    // calls onCopy, which the caller has already bound to this message.
                    Card(
                        modifier = Modifier
                            .height(40.dp)
                            .graphicsLayer {
                                clip = true
                            },
                        elevation = CardDefaults.cardElevation(4.dp)
                    ) {
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = stringResource(R.string.message_list_copy),
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            },
                            onClick = {
                                expanded.value = false
                                onCopy()
                            }
                        )
                    }
                }
            }
        )
    }

}

/**
 * Outgoing translation card: the translated text with a translate icon, above a rounded reply
 * pill, inside a surfaceBright panel with 6dp corners. Tapping the pill passes the translated text
 * to onReply.
 */
@Composable
private fun FromMeTranslation(
    invisMessage: InvisMessage,
    appName: String,
    onReply: (reply: String) -> Unit,
) {
    // Width of the reply pill in pixels, written by the pill's onGloballyPositioned callback. It
    // starts at 0, so the first pass sets no minimum. Once the pill is placed, the state changes
    // and the text row recomposes with a minimum equal to the pill's width. For example, a 300px
    // pill at density 2.5 gives a 120dp minimum.
    var bottomRowWidth by remember { mutableStateOf(0) }

    // The inner padding is applied after the background, so the 12dp start, 18dp end and 12dp
    // vertical insets sit inside the colored panel.
    ConstraintLayout(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceBright)
            .padding(start = 12.dp, end = 18.dp, top = 12.dp, bottom = 12.dp),
    ) {
        // bottomRow is the icon-and-translation row and iReply the reply pill. The pill is
        // anchored to the parent's bottom, and bottomRow is placed between the parent's top and
        // the pill's top.
        val (bottomRow, iReply) = createRefs()

        // density converts the pixel width reported by onGloballyPositioned into dp for widthIn.
        val density = LocalDensity.current
        // 翻译图标 + 译文，最小宽度与回复按钮一致
        Row(
            modifier = Modifier
                .constrainAs(bottomRow) {
                    // Both rows link their start to the parent's start, so their leading edges
                    // line up. Linking this row's bottom to the pill's top keeps it above the
                    // pill.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(iReply.top)
                }
                .widthIn(min = with(density) { bottomRowWidth.toDp() }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_message_list_translate),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(
                modifier = Modifier.width(6.dp),
            )
            Text(
                modifier = Modifier,
                text = invisMessage.translation,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // A 32dp-tall circular pill. onGloballyPositioned comes before the 12dp horizontal padding
        // in the chain, so the reported width includes that padding on both sides, and the
        // clickable also spans the full pill.
        Row(
            modifier = Modifier
                .constrainAs(iReply) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
                .height(32.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.tertiaryContainer)
                .onGloballyPositioned { bottomRowWidth = it.size.width }
                .clickable { onReply(invisMessage.translation) }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_message_list_copy),
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.tertiary,
                contentDescription = null
            )
            Spacer(
                modifier = Modifier.width(2.dp)
            )
            // The label is the message_list_reply string formatted with appName.
            Text(
                text = stringResource(R.string.message_list_reply, appName),
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
