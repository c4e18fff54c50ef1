/*
 * Draws a 20dp clickable square that toggles the shared rememberMe state and shows an 8dp check
 * icon while the state is true. The composable reads rememberMe.value, so each toggle recomposes
 * it and the icon appears or disappears without any other call.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

internal class RememberMeCheckbox(
    private val rememberMe: MutableState<Boolean>
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        val palette = ColorPalette
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(palette.color12)
                .clickable {
                    // Each tap flips the value, so two taps bring it back to where it started.
                    rememberMe.value = !rememberMe.value
                }, contentAlignment = Alignment.Center
        ) {
            // When the value is false nothing is drawn inside, and only the colored box shows.
            if (rememberMe.value) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "",
                    modifier = Modifier
                        .size(8.dp),
                    tint = palette.color04
                )
            }
        }
    }
}
