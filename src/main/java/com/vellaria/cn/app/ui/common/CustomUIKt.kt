package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun MansionDarkButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    buttonText: String
) {
    Button(
        onClick = onActionButtonClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.color11,
            disabledBackgroundColor = ColorPalette.color11
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )
    ) {
        // showProgress does not block clicks; only `enabled` does, so callers should pass both
        // while work runs.
        if (showProgress) {
            // With no progress value the indicator spins indefinitely; its track is the same color
            // at 30% alpha.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            // Keeps the spinner 8dp from the label, which is laid out beside it.
            Spacer(Modifier.width(8.dp))
        }

        Text(
            text = buttonText,
            style = AppTypography.latoBold14
        )
    }
}

@Composable
fun MansionDarkOutlinedButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    buttonText: String
) {
    OutlinedButton(
        onClick = onActionButtonClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )
    ) {
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(Modifier.width(8.dp))
        }

        // The explicit style color overrides the button's content color, so this text keeps the
        // color14 color even when the button is disabled.
        Text(
            text = buttonText,
            style = AppTypography.latoBold14.copy(
                color = ColorPalette.color14
            )
        )
    }
}

fun getText(state: MutableState<String>) = state.value
/**
 * Writing the state value recomposes any composable that reads it.
 */
fun setText(state: MutableState<String>, value: String) { state.value = value }

fun getRawText(state: MutableState<String>): String = getText2(state)
fun getRawFlag(state: MutableState<Boolean>): Boolean = isFlagOn(state)
