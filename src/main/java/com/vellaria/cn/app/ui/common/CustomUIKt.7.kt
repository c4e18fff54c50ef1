package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R
import app.theme.ColorPalette

/**
 * Text field with a status-driven icon row laid over its end edge, plus an info or error line
 * below. Fullscreen and Standard disable editing.
 */
@Composable
fun MansionResizableTextField(
    label: String,
    state: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    infoText: String = "",
    errorText: String = "",
    errorColor: Color? = null,
    isLoading: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    modifier: Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val prevfrage = remember { mutableStateOf(true) }
    val focusState = remember { mutableStateOf(false) }
    // Only the state passed on the first composition is kept; a different state object passed
    // later is ignored. With the default argument, the field owns its text.
    val textState = remember { state }
    // Each status maps to at most one trailing icon. Compact and Standard show none, so the spacer
    // before the icon is skipped too.
    val iconRes = when (status) {
        is PopUpSheetMode.Hidden -> R.drawable.ic_success
        is PopUpSheetMode.Expanded -> R.drawable.ic_error
        is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        is PopUpSheetMode.Compact, PopUpSheetMode.Standard -> null
    }
    val showInfoIcon =
        status is PopUpSheetMode.Compact && focusState.value && !infoText.isBlank()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                TextField(
                    value = textState.value,
                    onValueChange = {
                        textState.value = it
                        onValueChange(it)
                    },
                    modifier = Modifier
                        .onFocusChanged { it ->
                            //首次进来无需验证
                            if (prevfrage.value) {
                                prevfrage.value = false
                            } else {
                                // The info hint and icon depend on this flag, so they appear only
                                // after the field has gained focus at least once.
                                focusState.value = it.isFocused
                                if (!it.isFocused) {
                                    // This receives the text at the moment focus leaves, not the
                                    // last value passed to onValueChange.
                                    onFocusLost(textState.value)
                                }
                            }
                        }
                        .wrapContentSize(),
                    enabled = status != PopUpSheetMode.Fullscreen && status != PopUpSheetMode.Standard,
                    label = {
                        Text(
                            text = label,
                            modifier = Modifier.wrapContentWidth()
                        )
                    },
                    leadingIcon = leadingIcon,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = false,
                    maxLines = 1,
                    shape = MaterialTheme.shapes.small,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = ColorPalette.getColor04(),
                        disabledTextColor = ColorPalette.getColor06(),
                        backgroundColor = if (status == PopUpSheetMode.Fullscreen)
                            ColorPalette.getColor11()
                        else ColorPalette.getColor12(),
                        cursorColor = ColorPalette.getColor04(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = ColorPalette.getColor06(),
                        unfocusedLabelColor = ColorPalette.getColor08()
                    )
                )
                // This row is drawn over the end of the TextField inside the Box, not beside it.
                Row(
                    modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // 添加加载指示器和验证图标
                    if (status is PopUpSheetMode.Compact && isLoading) {
                        // The spinner shows only in Compact status, so isLoading has no effect in
                        // any other status.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .requiredSize(12.dp),
                            color = ColorPalette.getColor01(),
                            strokeWidth = 2.dp,
                            backgroundColor = ColorPalette.getColor01().copy(alpha = 0.3f)
                        )
                    }

                    if (iconRes != null) {
                        // The gap is added only when an icon follows, so an empty row adds no
                        // extra width.
                        Spacer(Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = "status icon",
                            modifier = Modifier
                                .requiredSize(12.dp),
                        )
                    }

                    if (showInfoIcon) {
                        Spacer(Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = "info icon",
                            modifier = Modifier
                                .requiredSize(12.dp)
                        )
                    }
                    // Keeps the last icon 14dp away from the field's right edge.
                    Spacer(Modifier.width(14.dp))
                }
            }

            // This condition must stay the same as showInfoIcon, so the icon and its text appear
            // together.
            if (status is PopUpSheetMode.Compact && focusState.value && !infoText.isBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = infoText,
                    color = ColorPalette.getColor292(),
                    fontSize = 10.sp,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 12.dp)
                )
            }

            // 显示错误信息
            if (status is PopUpSheetMode.Expanded && errorText.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                // When no errorColor is given, the palette fallback color is used.
                Text(
                    text = errorText,
                    color = errorColor ?: ColorPalette.getFallbackColor(),
                    fontSize = 10.sp,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 12.dp)
                )
            }
        }
    }
}
