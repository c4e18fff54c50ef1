package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun MansionTertiaryButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    buttonText: String
) {
    val mansionButtonShape = MaterialTheme.shapes.medium
    val mansionColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = ColorPalette.color37,
        disabledBackgroundColor = ColorPalette.color40
    )
    // All elevations are zero, so the button stays flat when pressed, hovered, focused or
    // disabled, and Material adds no shadow.
    val mansionElevation = androidx.compose.material.ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
    
    Button(
        onClick = { onActionButtonClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = mansionElevation,
        shape = mansionButtonShape,
        colors = mansionColors
    ) {
        // The spinner sits beside the label rather than replacing it, and loading does not turn
        // off clicks; only enabled does.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            // The gap is added only with the spinner, so the label is not shifted when nothing is
            // loading.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = buttonText,
            color = if (enabled) ColorPalette.color04 else ColorPalette.color06.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

fun updateText(setter: MutableState<String>, value: String) {
    setPhoneInputText(setter, value)
}

fun getText3(getter: MutableState<String>): String {
    return getter.value
}

@Composable
fun MansionTextButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    buttonText: String
) {
    val mansionTextButtonShape = MaterialTheme.shapes.medium
    // Enabled and disabled backgrounds are the same color, so the background never shows whether
    // the button is disabled.
    val mansionTextColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = ColorPalette.color48,
        disabledBackgroundColor = ColorPalette.color48
    )
    val mansionTextElevation = androidx.compose.material.ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
    
    Button(
        onClick = { onActionButtonClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = mansionTextElevation,
        shape = mansionTextButtonShape,
        colors = mansionTextColors
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = buttonText,
            style = AppTypography.latoBold14,
        )
    }
}

fun readFlag4(getter: MutableState<Boolean>): Boolean {
    return isFieldEmpty(getter)
}

fun setText3(setter: MutableState<String>, value: String) {
    setter.value = value
}
