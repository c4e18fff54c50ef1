package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.clickable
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R
import app.theme.ColorPalette

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MansionPasswordTextField(
    label: String,
    value: String = "",
    onValueChange: (String) -> Unit,
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetAction = PopUpSheetAction.Dismiss,
    supportingText: String = "",
    supportingTextColor: Color? = null
) {
    // Starts true so the callback Compose sends when the field first attaches, while it is still
    // unfocused, is swallowed. This keeps onFocusLost from firing before the user has ever focused
    // the field.
    var hasBeenFocused by remember { mutableStateOf(true) }
    // Seeded from value only on first composition. This is the text that edits change and that
    // onFocusLost reports, so a later value from the caller does not replace it.
    var inputValue by remember { mutableStateOf(value) }
    // True means masked, because it selects PasswordVisualTransformation. The field therefore
    // starts hidden, and the Visibility icon shows while the text is masked.
    var isPasswordVisible by remember { mutableStateOf(true) }
    // Cancel shows the success icon, Navigate shows the error icon, and Dismiss shows no status
    // icon.
    val selectorIcon = when (status) {
        is PopUpSheetAction.Cancel -> R.drawable.ic_success
        is PopUpSheetAction.Navigate -> R.drawable.ic_error
        is PopUpSheetAction.Dismiss -> null
    }
    // The keyboard controller can be null. Done only hides the keyboard and keeps focus, so it
    // does not trigger onFocusLost.
    val localFocusManager = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart) {
            TextField(value = inputValue, onValueChange = {
                inputValue = it
                onValueChange(it)
            }, modifier = Modifier.onFocusChanged { focusState ->
                // Ignore the first focus callback
                if (hasBeenFocused) {
                    hasBeenFocused = false
                } else if (!focusState.isFocused) {
                    // Reports the local text, not the value parameter.
                    onFocusLost(inputValue)
                }
            }.wrapContentHeight().fillMaxWidth(), label = {
                Text(label)
            }, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { localFocusManager?.hide() }
                ),
                maxLines = 1,
                shape = MaterialTheme.shapes.small, colors = TextFieldDefaults.textFieldColors(
                    textColor = ColorPalette.getColor04(),
                    backgroundColor = ColorPalette.getColor12(),
                    cursorColor = ColorPalette.getColor04(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedLabelColor = ColorPalette.getColor06(),
                    unfocusedLabelColor = ColorPalette.getColor08()
                ), visualTransformation = if (isPasswordVisible) PasswordVisualTransformation() else VisualTransformation.None)
            // Drawn over the TextField's right end inside the Box rather than as a trailing slot.
            Row(modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Icon(imageVector = if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = "show/hide password",
                    modifier = Modifier.requiredSize(12.dp).clickable {
                        isPasswordVisible = !isPasswordVisible
                    }, tint = ColorPalette.getColor08())
                selectorIcon?.let {
                    // The gap is added only when a status icon follows the toggle.
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(painter = painterResource(it), contentDescription = "status icon", modifier = Modifier.requiredSize(12.dp))
                }
                // Keeps the icons 14dp clear of the field's right edge.
                Spacer(modifier = Modifier.width(14.dp))
            }
        }
        // Supporting text appears only alongside the error state, and blank text adds no extra
        // spacing.
        if (status is PopUpSheetAction.Navigate && supportingText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                fontSize = 10.sp,
                text = supportingText,
                color = supportingTextColor ?: ColorPalette.getErrorTextColor())
        }
    }
}
