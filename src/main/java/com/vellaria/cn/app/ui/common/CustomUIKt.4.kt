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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.vellaria.cn.app.R

import app.theme.ColorPalette
import app.theme.AppTypography

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CommonMansionBasicTextField(
    label: String,
    textState: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: FieldStatus = FieldStatus.Default,
    helperText: String = "",
    infoText: String = "",
    errorText: String = "",
    messageColor: Color ?= null,
    isSelected: Boolean = false,
    showHelper: Boolean = false,
    showClear: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    contentDescription: String = ""
) {
    // May be null; Done then leaves the keyboard as it is.
    val composer = LocalSoftwareKeyboardController.current

    // Set until the first focus event has been consumed
    var hasFocus by remember { mutableStateOf(true) }
    // Follows the focus state after that first event; it drives the floating label, the clear icon
    // and the info line.
    var toggle by remember { mutableStateOf(false) }
    // Only the MutableState passed on the first composition is kept; a different state passed on a
    // later recomposition is ignored, while edits to the kept one still show up.
    var textVal by remember { textState }

    // Default and Inactive show no status icon.
    val statusIcon = when (status) {
        is FieldStatus.Success -> R.drawable.ic_success
        is FieldStatus.Error -> R.drawable.ic_error
        is FieldStatus.Locked -> R.drawable.ic_lock
        is FieldStatus.Default, FieldStatus.Inactive -> null
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier


    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier

        ) {
            BasicTextField(
                value = textVal,
                onValueChange = { value ->
                    textVal = value
                    onValueChange(textVal)
                },
                modifier = Modifier
                    .semantics { this.contentDescription = contentDescription }
                    .height(40.dp)
                    .onFocusChanged { focus ->
                        when {
                            // The first focus callback only clears hasFocus, so the initial
                            // unfocused event sent when the field is attached neither sets toggle
                            // nor fires onFocusLost.
                            hasFocus -> hasFocus = false
                            else -> {
                                toggle = focus.isFocused
                                if (!focus.isFocused) {
                                    // onFocusLost receives the current text each time focus
                                    // leaves, never on the initial event.
                                    onFocusLost(textVal)
                                }
                            }
                        }
                    }
                    .padding(horizontal = 0.dp)
                    .fillMaxWidth(),
                enabled = status != FieldStatus.Locked && status != FieldStatus.Inactive,
                singleLine = true,
                textStyle = TextStyle(
                    color = ColorPalette.color57
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { composer?.hide() }
                ),
                decorationBox = { innerTextField ->
                    Box(
                        Modifier
                            .background(
                                color =
                                if (status == FieldStatus.Locked) ColorPalette.color54 else ColorPalette.color53,
                                shape = MaterialTheme.shapes.small
                            )
                            .padding(horizontal = 12.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            leadingContent?.invoke()
                            // Adds 8dp only when leading content exists, so text lines up with the
                            // background padding otherwise.
                            Column(
                                modifier = Modifier.padding(start = if (leadingContent == null) 0.dp else 8.dp)
                            ) {
                                // The small label sits above the text while focused or non-empty;
                                // otherwise the placeholder label below is drawn, so exactly one
                                // of the two appears.
                                if (toggle || textVal.isNotEmpty()) {
                                    Text(
                                        label,
                                        style = AppTypography.latoBoldSpan10.copy(
                                            color = ColorPalette.color44,
                                            fontSize = 8.sp,
                                            fontFamily = FontFamily(Font(R.font.lato, FontWeight.W400))
                                        )
                                    )
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (!toggle && textVal.isEmpty()) {
                                        Text(
                                            label,
                                            style = AppTypography.latoBoldSpan10.copy(
                                                color = ColorPalette.color30,
                                                fontFamily = FontFamily(Font(R.font.lato, FontWeight.W400))
                                            )
                                        )
                                    }
                                    innerTextField()
                                    trailingContent?.invoke()
                                }
                            }
                        }
                    }
                }
            )


            // This row is drawn over the text field's right end in the same Box, so it is not part
            // of the field's own layout.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.Top,
            ) {
                // The progress spinner appears only in Default status while isSelected is true.
                if (status is FieldStatus.Default && isSelected) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .requiredSize(12.dp),
                        color = ColorPalette.color01,
                        strokeWidth = 2.dp,
                        backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
                    )
                }
                // The clear icon is offered only while the field has focus.
                if (toggle && showClear) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = "clear icon",
                        modifier = Modifier.requiredSize(12.dp).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Clearing reports "" through onValueChange, just as a typed edit
                            // would.
                            textVal = ""
                            onValueChange(textVal)
                        }
                    )
                }
                if (statusIcon != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = statusIcon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // Info icon shows only in Default status, while focused, with non-blank infoText
                // and non-empty input.
                if (status is FieldStatus.Default && toggle && infoText.isNotBlank() && textVal.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }

                // Keeps the icons 14dp in from the field's right edge.
                Spacer(modifier = Modifier.width(14.dp))
            }
        }

        // Keep this condition the same as the info icon's, so the icon and its text appear
        // together.
        if (status is FieldStatus.Default && toggle && infoText.isNotBlank() && textVal.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = infoText,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                color = ColorPalette.infoTextColor,
                fontSize = 10.sp
            )
        }

        // && binds tighter than ||, so error text shows for Error or Inactive status, and only
        // when errorText is not blank; messageColor overrides the default colour.
        if (status is FieldStatus.Error && errorText.isNotBlank() || status is FieldStatus.Inactive && errorText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                fontSize = 10.sp,
                color = messageColor ?: ColorPalette.color12
            )
        }

        // Helper text hides as soon as any text is typed or any errorText is set, whatever the
        // status. A blank but non-empty errorText still hides it, even though the error line then
        // shows nothing.
        if (showHelper && textVal.isEmpty() && errorText.isEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = helperText,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                color = ColorPalette.helperTextColor,
                fontSize = 10.sp
            )
        }
    }

}
