/*
 * Holds one reusable composable that draws an error row: a fixed 16 dp error icon followed by the
 * bold game-launch error message in the palette's error color.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

/**
 * Because this is an object, the lambda is created once and shared by every caller rather than
 * rebuilt on each use.
 */
public object ComposableSingletonsProductDetailsBottomSheetKt {
    /**
     * Error text view bottom sheet content.
     */
    public val `lambda-1`: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // requiredSize keeps the icon at 16 dp even when the row's incoming constraints are
            // tighter or looser.
            Image(
                painter = painterResource(R.drawable.ic_error),
                contentDescription = "status icon",
                modifier = Modifier.requiredSize(16.dp)
            )
            // weight lets this box take the width left after the icon and the 8 dp gap. Since it
            // is the only weighted child, 2.0 behaves the same as any other positive weight.
            Box(modifier = Modifier.weight(2.0f)) {
                // The message is read from resources during composition, so it follows the current
                // locale.
                Text(
                    text = stringResource(R.string.error_launching_game_message),
                    color = ColorPalette.errorMessage(),
                    fontWeight = FontWeight.Bold,
                    style = AppTypography.latoRegular12
                )
            }
        }
    }
}
