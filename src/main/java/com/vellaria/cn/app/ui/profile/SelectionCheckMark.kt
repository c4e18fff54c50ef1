/*
 * Draws a 20dp colored square checkbox bound to a Boolean state. Tapping it toggles the state
 * through ToggleFlagAction, and while the state is true a small tinted check icon sits centered
 * inside.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

internal class SelectionCheckMark(private val checked: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(ColorPalette.color12)
                .clickable(onClick = remember(checked) { ToggleFlagAction(checked) }),
            contentAlignment = Alignment.Center
        ) {
            // Reading checked.value here makes the box recompose whenever the flag flips, showing
            // or hiding the icon.
            if (checked.value) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "",
                    modifier = Modifier.size(8.dp),
                    tint = ColorPalette.color04
                )
            }
        }
    }
}
