package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R
import app.theme.ColorPalette

// A labelled text field that shows status icons and info or error messages under it.
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MansionTextField(
    label: String,
    text: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    infoText: String = "",
    errorText: String = "",
    textColor: Color? = null,
    showProgress: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    var ignoreFirstFocus by remember { mutableStateOf(true) }
    var isFocused by remember { mutableStateOf(false) }
    // The caller's state is captured on first composition, and edits are written back into it. A
    // different `text` passed later is ignored. With the default argument, the first fresh state
    // is kept across recompositions.
    var currentText by remember { text }
    // Only Hidden, Expanded and Fullscreen show a status icon. Standard shows error text below but
    // no error icon.
    val statusIcon = when (status) {
        PopUpSheetMode.Compact -> null
        PopUpSheetMode.Hidden -> R.drawable.ic_success
        PopUpSheetMode.Standard -> null
        PopUpSheetMode.Expanded -> R.drawable.ic_error
        PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
    }
    val colors = ColorPalette
    val isFullScreen = status == PopUpSheetMode.Fullscreen
    // Standard disables input but keeps the normal input background. Only Fullscreen uses the
    // disabled background and the lock icon.
    val isDisabled = status == PopUpSheetMode.Fullscreen || status == PopUpSheetMode.Standard
    val shape = MaterialTheme.shapes.small
    val fieldBackground =
        if (isFullScreen) colors.disabledBackground()
        else colors.inputBackground()
    Column(horizontalAlignment = Alignment.Start) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            TextField(
                value = currentText,
                onValueChange = {
                    currentText = it
                    onValueChange(currentText)
                },
                modifier = Modifier
                    .onFocusChanged {
                        // The first focus event after composition is skipped
                        if (ignoreFirstFocus) {
                            // The first focus event is dropped whatever it reports. So if the
                            // field starts focused, `isFocused` stays false, and the info icon and
                            // text stay hidden until the next focus change.
                            ignoreFirstFocus = false
                        } else {
                            isFocused = it.isFocused
                            if (!it.isFocused) {
                                // Called with the text as it stands at that moment, so the caller
                                // sees edits made just before the field lost focus.
                                onFocusLost(currentText)
                            }
                        }
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                enabled = !isDisabled,
                label = { Text(text = label) },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = keyboardType,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                maxLines = 1,
                shape = shape,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colors.primaryText(),
                    disabledTextColor = colors.secondaryText(),
                    backgroundColor = fieldBackground,
                    cursorColor = colors.primaryText(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedLabelColor = colors.secondaryText(),
                    unfocusedLabelColor = colors.hintText(),
                ),
            )
            // This row is drawn on top of the field's end edge inside the Box, not beside it.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The spinner shows only in Compact, so it never appears next to a status icon.
                if (status == PopUpSheetMode.Compact && showProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .requiredSize(12.dp),
                        color = colors.accent(),
                        strokeWidth = 2.dp,
                        backgroundColor = colors.accent().copy(alpha = 0.3f)
                    )
                }
                // Each icon is preceded by an 8dp gap. With a spinner and an icon both shown, they
                // sit 8dp apart.
                if (statusIcon != null) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = statusIcon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }
                if (status == PopUpSheetMode.Compact && isFocused && !infoText.isBlank()) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }
                // The trailing gap keeps the icons 14dp in from the field's end edge.
                Spacer(Modifier.width(14.dp))
            }
        }
        // Uses the same condition as the info icon, so the icon and message always appear
        // together.
        if (status == PopUpSheetMode.Compact && isFocused && !infoText.isBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = infoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = colors.infoMessage(),
                fontSize = 10.sp,
            )
        }
        // Error text appears in Expanded or Standard and only when it is not blank. `textColor`
        // overrides just this message's color, not the field text.
        if ((status == PopUpSheetMode.Expanded || status == PopUpSheetMode.Standard) && !errorText.isBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = textColor ?: colors.errorMessage(),
                fontSize = 10.sp,
            )
        }
    }
}
