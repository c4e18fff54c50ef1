/*
 * Shows a result count above the bonus list in small bold text with the theme colour.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette

class BonusResultTitle(private val count: Int) {

    @Composable
    operator fun invoke() {
        // The count is printed as given, so 3 renders as "3 结果".
        Text(
            text = "$count 结果",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
            color = ColorPalette.color14,
            style = AppTypography.latoBold8,
        )
    }
}
