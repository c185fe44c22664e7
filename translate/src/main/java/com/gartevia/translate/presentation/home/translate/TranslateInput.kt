/*
 * Provides a stateless, multi-line text field for the text to translate. The caller owns the text:
 * it passes it in as keyword and gets every edit back through onValueChanged. Pressing the
 * keyboard's Done action hides the keyboard, clears focus, and then calls onDone. A faded hint
 * shows while the text is empty.
 */
package com.gartevia.translate.presentation.home.translate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.gartevia.translate.R

/**
 * Typed characters appear only after the caller passes the new value back as keyword.
 */
@Composable
fun TranslateInput(
    modifier: Modifier = Modifier,
    keyword: String,
    onValueChanged: (String) -> Unit,
    onDone: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions, so the focusRequester modifier
    // stays bound to the same instance.
    val focusRequester = remember { FocusRequester() }
    // Typed text uses the outline colour at full opacity, while the hint uses it at half.
    val textStyle = MaterialTheme.typography.titleMedium.copy(
        color = MaterialTheme.colorScheme.outline
    )
    // The field is six lines tall at minimum and grows to twelve, after which it scrolls. On Done,
    // focus is force-cleared before onDone runs.
    BasicTextField(
        modifier = modifier
            .focusRequester(focusRequester)
            .wrapContentHeight(),
        value = keyword,
        onValueChange = onValueChanged,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusManager.clearFocus(true)
            onDone()
        }),
        maxLines = 12,
        minLines = 6,
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.fillMaxWidth()) {
                // Hint shown while the input is empty
                if (keyword.isEmpty()) {
                    // Drawn before innerTextField in the Box, so the editable field is layered
                    // above the hint.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.translate_input_hint),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
                    )
                }
                // The decoration box must call innerTextField exactly once, or the editable text
                // is not shown.
                innerTextField()
            }
        },
    )
}
