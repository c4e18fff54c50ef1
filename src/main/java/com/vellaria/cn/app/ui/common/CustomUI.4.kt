package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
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

// Outlined button with a transparent background that can show a small progress indicator before its text.
@Composable
fun MansionOutlinedButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    buttonText: String
) {
    // Every state's elevation is zero so the transparent button never draws a shadow on press,
    // hover or focus.
    OutlinedButton(
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(
            width = 1.dp,
            color = ColorPalette.color12,
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
        ),
        onClick = onActionButtonClick
    ) {
        // Progress does not disable the button, because enabled is passed separately, so callers
        // must turn it off themselves to block repeat clicks while loading.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color10,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color10.copy(
                    alpha = .3f
                ),
            )
            // The 8dp gap appears only with the indicator.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = buttonText,
            style = AppTypography.latoBold12,
        )
    }
}

fun MutableState<Boolean>.readFlagValue(): Boolean = readFlag(this)

/**
 * Reading value during composition subscribes the caller to later changes of this flag.
 */
fun mutableStateFlagValue(flag: MutableState<Boolean>): Boolean = flag.value
