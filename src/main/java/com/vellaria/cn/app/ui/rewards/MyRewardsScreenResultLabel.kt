/*
 * Shows the result count as a small bold label. For example, 3 renders as "3 结果", and zero or
 * negative counts are printed unchanged, with 4dp horizontal and 3dp vertical padding.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
internal fun MyRewardsScreenResultLabel(resultCount: Int) {
    Text(
        "$resultCount 结果",
        modifier = Modifier.padding(start = 4.dp, end = 4.dp, top = 3.dp, bottom = 3.dp),
        color = ColorPalette.color14,
        style = AppTypography.latoBold8,
    )
}
