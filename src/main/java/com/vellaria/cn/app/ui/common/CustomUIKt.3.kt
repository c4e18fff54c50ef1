@file:JvmName("CustomUIKt")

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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

@Composable
fun MansionNumberOnlyTextField(
    label: String,
    state: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    infoText: String = "",
    errorText: String = "",
    errorColor: Color? = null,
    showLoading: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // remember without a key keeps the first state object for as long as this call site stays
    // composed, so a different state passed in later is ignored. The default mutableStateOf("") is
    // built on every call, but only the first one is kept.
    val textState = remember { state }
    // Compose reports the initial, unfocused state through onFocusChanged when the field is first
    // attached. This flag swallows that callback so onFocusLost fires only after a real focus
    // change.
    val isFirstFocus = remember { mutableStateOf(true) }
    val isFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Compact and Standard show no status icon. Every other mode maps to exactly one icon.
    val drawableRes =
        when (status) {
            is PopUpSheetMode.Compact,
            PopUpSheetMode.Standard,
            -> null
            is PopUpSheetMode.Hidden -> R.drawable.ic_success
            is PopUpSheetMode.Expanded -> R.drawable.ic_error
            is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        }

    val isCompact = status is PopUpSheetMode.Compact
    // Typing is blocked in Fullscreen and Standard. Fullscreen also gets its own background colour
    // further down.
    val enabled =
        status != PopUpSheetMode.Fullscreen &&
            status != PopUpSheetMode.Standard

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            TextField(
                value = getStateText(textState),
                onValueChange = { newValue ->
                    if (newValue.all { it.isDigit() }) {
                        updateTextState(textState, newValue)
                        // The callback gets the value read back from the state after the update,
                        // not newValue directly.
                        onValueChange(getTextState(textState))
                    }
                },
                modifier =
                    Modifier
                        .onFocusChanged { focusState ->
                            // The first focus callback only clears the flag.
                            if (getEnabledState(isFirstFocus)) {
                                updateToggleState(isFirstFocus, false)
                            } else {
                                // isFocused drives the info icon and info text, so it must follow
                                // every focus change after the first.
                                setFlag2(isFocused, focusState.isFocused)
                                if (!focusState.isFocused) {
                                    // The latest text is reported when focus leaves, never on the
                                    // initial callback.
                                    onFocusLost(getTextState(textState))
                                }
                            }
                        }
                        .wrapContentHeight()
                        .fillMaxWidth(),
                enabled = enabled,
                readOnly = false,
                label = { Text(text = label) },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = false,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        },
                    ),
                singleLine = false,
                maxLines = 1,
                shape = MaterialTheme.shapes.small,
                colors =
                    TextFieldDefaults.textFieldColors(
                        textColor = ColorPalette.getColor04(),
                        disabledTextColor = ColorPalette.getColor06(),
                        backgroundColor = if (status == PopUpSheetMode.Fullscreen) ColorPalette.getColor11() else ColorPalette.getColor12(),
                        cursorColor = ColorPalette.getColor04(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = ColorPalette.getColor06(),
                        unfocusedLabelColor = ColorPalette.getColor08(),
                    ),
            )
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The spinner appears only in Compact mode, and only when the caller asks for it.
                if (isCompact && showLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.requiredSize(12.dp),
                        color = ColorPalette.getColor01(),
                        strokeWidth = 2.dp,
                        backgroundColor = ColorPalette.getColor01().copy(alpha = 0.3f),
                    )
                }

                if (drawableRes != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(drawableRes),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }

                // This uses the same condition as the info text below, so the icon and its text
                // always appear and disappear together.
                if (isCompact && isFlagSet(isFocused) && !infoText.isNullOrBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }

                // A fixed end gap keeps the icons from touching the field's right edge, even when
                // no icon is shown.
                Spacer(modifier = Modifier.width(14.dp))
            }
        }

        if (isCompact && isFlagSet(isFocused) && !infoText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = infoText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                color = ColorPalette.getColor292(),
                fontSize = 10.sp,
            )
        }

        // Standard shows error text but no status icon, because drawableRes is null there.
        // Expanded shows both. When errorColor is null, the default text colour is used.
        if ((status is PopUpSheetMode.Expanded || status is PopUpSheetMode.Standard) && !errorText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                color = errorColor ?: ColorPalette.getDefaultTextColor(),
                fontSize = 10.sp,
            )
        }
    }
}

/**
 * Thin get and set wrappers around MutableState. Writing .value makes composables that read the
 * state recompose.
 */
fun setStateFlag(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    setVisible(state, flag)
}

fun getStateText(state: MutableState<String>): String = state.value

fun getStateFlag(state: MutableState<Boolean>): Boolean = readFlag3(state)

fun setStateText(
    state: MutableState<String>,
    text: String,
) {
    state.value = text
}

fun setStateFlagValue(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    setBooleanState3(state, flag)
}

fun getStateFlagValue(state: MutableState<Boolean>): Boolean = state.value

fun getStateTextValue(state: MutableState<String>): String = getText3(state)

fun setFlagState2(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    state.value = flag
}

fun setTextState(
    state: MutableState<String>,
    text: String,
) {
    setText3(state, text)
}

fun isFlagSet(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isFlagSetValue(state: MutableState<Boolean>): Boolean {
    return isFlagSet2(state)
}

fun setFlagSet(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    state.value = flag
}

fun setFlagSetValue(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    setFlagState4(state, flag)
}
