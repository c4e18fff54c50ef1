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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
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
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Single-line text field whose status decides editability, background, a trailing status icon and
 * which message line shows below. Typing only updates the text and calls onValueChange; it never
 * changes status.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MansionHintTextField(
    label: String,
    textState: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    helperText: String = "",
    errorText: String = "",
    errorColor: Color? = null,
    showProgress: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    var showSelection by remember { mutableStateOf(true) }
    var isFocused by remember { mutableStateOf(false) }
    // remember keeps the first textState it receives, so a different state passed on a later
    // recomposition is ignored. The default state is also made once and kept.
    var text by remember { textState }

    // Compact and Standard show no status icon. Every other mode maps to exactly one drawable.
    val icon = when (status) {
        is PopUpSheetMode.Compact, PopUpSheetMode.Standard -> null
        is PopUpSheetMode.Expanded -> R.drawable.ic_error
        is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        is PopUpSheetMode.Hidden -> R.drawable.ic_success
    }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier) {
            TextField(
                modifier = Modifier
                    .onFocusChanged { focus ->
                        // Ignore the first focus callback.
                        if (showSelection) {
                            // onFocusChanged also fires when the modifier is first attached.
                            // Without this skip, onFocusLost would run with the initial text
                            // before the user ever touched the field.
                            showSelection = false
                        } else {
                            isFocused = focus.isFocused
                            if (!focus.isFocused) {
                                // Receives the text at the moment focus leaves, including any
                                // edits made since the last value change.
                                onFocusLost(text)
                            }
                        }
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                enabled = when (status) {
                    // Fullscreen and Standard make the field read-only. Standard can still show
                    // errorText below.
                    PopUpSheetMode.Fullscreen,
                    PopUpSheetMode.Standard -> false

                    else -> true
                },
                shape = MaterialTheme.shapes.small,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ColorPalette.color04,
                    backgroundColor = when (status) {
                        // Only Fullscreen gets the distinct background. Standard is disabled but
                        // keeps the normal one.
                        PopUpSheetMode.Fullscreen -> ColorPalette.color19
                        else -> ColorPalette.color11
                    },
                    focusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedLabelColor = ColorPalette.color06,
                    unfocusedLabelColor = ColorPalette.color08,
                    cursorColor = ColorPalette.color04,
                    disabledTextColor = ColorPalette.color06,
                ),
                value = text,
                onValueChange = {
                    text = it
                    onValueChange(text)
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                maxLines = 1,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                placeholder = {
                    Text(
                        text = label,
                        modifier = Modifier,
                        style = AppTypography.regular14,
                        color = ColorPalette.color08,
                    )
                })
            // Drawn after the TextField in the same Box, so the indicators sit over its right end
            // rather than beside it.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The spinner appears only in Compact, even if showProgress is true in other
                // modes.
                if (status is PopUpSheetMode.Compact && showProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier.requiredSize(12.dp),
                        color = ColorPalette.color01,
                        strokeWidth = 2.dp,
                        backgroundColor = ColorPalette.color01.copy(alpha = 0.3f),
                    )
                }
                // The 8dp gap sits before the icon even when no spinner is shown.
                if (icon != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(icon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // Same condition as the helper text below. Change both together so the info icon
                // and its text appear as a pair.
                if (status is PopUpSheetMode.Compact
                    && isFocused
                    && !helperText.isBlank()
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // The 14dp (12dp + 2dp) end gap keeps the indicators off the field's right edge.
                Spacer(modifier = Modifier.width(12.dp + 2.dp))
            }
        }

        // Stays hidden until after the first real focus change, because isFocused starts false and
        // the first callback is skipped.
        if (status is PopUpSheetMode.Compact
            && isFocused
            && !helperText.isBlank()
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = helperText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = ColorPalette.color60,
                fontSize = 10.sp,
            )
        }

        // A blank errorText shows nothing even in an error-capable mode. A null errorColor falls
        // back to color52.
        if ((status is PopUpSheetMode.Expanded && !errorText.isBlank()) ||
            (status is PopUpSheetMode.Standard && !errorText.isBlank())
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = errorColor ?: ColorPalette.color52,
                fontSize = 10.sp,
            )
        }
    }
}
