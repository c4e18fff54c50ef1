package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.vellaria.cn.app.R

// Password text field with a floating label, a show/hide toggle, an optional clear button
// and a status icon with hint and error texts below it.
@Composable
fun CommonMansionPasswordBasicTextField(
    label: String,
    textFieldValue: String = "",
    onValueChange: (String) -> Unit,
    isCloseFocus: (String) -> Unit = {},
    actionIconVisibility: PopUpSheetAction = PopUpSheetAction.Dismiss,
    supportHintText: String = "",
    actionIconColor: Color? = null,
    errorText: String = "",
    focusErrorState: Boolean = false,
    isShowClearBtn: Boolean = false,
    contentDesc: String = ""
) {
    val customColor = ColorPalette
    // Set until the first focus callback arrives. onFocusChanged also fires once with the initial,
    // unfocused state when it is attached.
    val start = remember { mutableStateOf(true) }
    val isFocused = remember { mutableStateOf(false) }
    // Remembered without a key, so textFieldValue only seeds the text on first composition. After
    // that the field keeps its own text, and later changes to the argument are not shown.
    val value = remember { mutableStateOf(textFieldValue) }
    // True means the text is masked, so the field starts hidden.
    val passwordVisibility = remember { mutableStateOf(true) }
    val keyboard = LocalSoftwareKeyboardController.current
    val failedIcon = R.drawable.ic_error
    val successIcon = R.drawable.ic_success
    // Navigate maps to the error icon, Cancel to the success icon, and Dismiss shows no status
    // icon at all.
    val actionIcon = when (actionIconVisibility) {
        is PopUpSheetAction.Navigate -> {
            failedIcon
        }
        is PopUpSheetAction.Cancel -> {
            successIcon
        }
        is PopUpSheetAction.Dismiss -> {
            null
        }
    }
    // Modifiers
    val modifier = Modifier
        .semantics {
            this.contentDescription = contentDesc
        }
        .height(40.dp)
        .onFocusChanged { focusState ->
            // The first focus event is ignored
            if (start.value) {
                // Swallowing that initial callback keeps isCloseFocus from firing before the user
                // has ever touched the field.
                start.value = false
            } else {
                isFocused.value = focusState.isFocused
                if (!focusState.isFocused) {
                    // Called only when focus actually leaves the field, with the text as it stands
                    // at that moment.
                    isCloseFocus(value.value)
                }
            }
        }
        .padding(horizontal = 0.dp)
        .fillMaxWidth()

    val hideAndShowPwd =
        if (passwordVisibility.value) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The local text is updated before onValueChange runs, so the field shows each
            // keystroke even if the caller ignores the callback.
            BasicTextField(
                value = value.value,
                onValueChange = {
                    value.value = it
                    onValueChange(value.value)
                },
                modifier = modifier,
                textStyle = TextStyle(color = customColor.color04),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboard?.hide()
                }),
                singleLine = true,
                visualTransformation = hideAndShowPwd,
                decorationBox = {
                    Box(modifier = Modifier
                        .background(
                            color = customColor.color12,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Label
                            if (isFocused.value || value.value
                                    .isNotEmpty()
                            ) {
                                Text(
                                    text = label,
                                    color = customColor.color06,
                                    fontSize = 8.sp
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (isFocused.value.not() && value.value
                                        .isEmpty()
                                ) {
                                    Text(
                                        text = label,
                                        color = customColor.color08,
                                        fontSize = 12.sp
                                    )
                                }
                                // it() is the editable text itself. The placeholder sits in front
                                // of it only while the text is empty, so the two never overlap.
                                it()

                            }
                        }
                    }

                })

            // Visibility toggle, clear button and status icon
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon shows the action a tap performs: VisibilityOff while the text is
                // readable, Visibility while it is masked.
                val imageVector = if (passwordVisibility.value.not()) {
                    Icons.Filled.VisibilityOff
                } else {
                    Icons.Filled.Visibility
                }
                val hideAndShowPwdSize = 12.dp
                Icon(
                    imageVector = imageVector,
                    contentDescription = "show/hide password",
                    modifier = Modifier
                        .requiredSize(hideAndShowPwdSize)
                        .clickable {
                            passwordVisibility.value = !passwordVisibility.value
                        },
                    tint = customColor.color08
                )

                // The clear button is shown only while focused.
                if (isFocused.value && isShowClearBtn) {
                    Spacer(Modifier.width(8.dp))
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = "clear icon",
                        modifier = Modifier
                            .requiredSize(12.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // The caller is notified with an empty string, just as if the user
                                // had deleted the text.
                                value.value = ""
                                onValueChange(value.value)
                            }
                    )
                }
                if (actionIcon != null) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = actionIcon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // Keeps the icons clear of the field's right edge.
                Spacer(Modifier.width(14.dp))
            }
        }
        // Hint text composable
        if (actionIconVisibility is PopUpSheetAction.Navigate && supportHintText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = supportHintText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = actionIconColor ?: customColor.errorHintColor,
                fontSize = 10.sp
            )
        }
        // Error text
        if (focusErrorState && value.value.isEmpty() && supportHintText.isEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = customColor.color07,
                fontSize = 10.sp
            )
        }
    }
}
