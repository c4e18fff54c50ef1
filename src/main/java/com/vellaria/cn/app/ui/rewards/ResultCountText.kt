/*
 * Composable text that shows the number of bonus history entries in the result, followed by a
 * fixed suffix, in small bold type with light padding. The count is the size of the data read from
 * result as a UiState.Success.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.data.models.response.BonusHistory

class ResultCountText(private val result: UiState<List<BonusHistory>>) {
    @Composable
    operator fun invoke() {
        Text(
            text = "${(result as UiState.Success).data.size} 结果",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
            color = ColorPalette.color14,
            style = AppTypography.latoBold8,
        )
    }
}
