/*
 * Composable label showing how many results were found, inserting the integer held in a
 * MutableIntState into the no_of_results_found string resource.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

@Composable
fun ResultsCountText(count: MutableIntState) {
    // Reading count.intValue during composition subscribes this Text to the state, so it
    // recomposes whenever the count changes.
    Text(
        text = stringResource(id = R.string.no_of_results_found, count.intValue),
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
        color = ColorPalette.color14,
        style = AppTypography.latoBold8
    )
}
