/*
 * Shows a small bold label with the number of results found, formatted into a string resource.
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
internal fun NoResultsCountText(count: MutableIntState) {
    // Reading count.intValue during composition makes this Text recompose whenever the shared
    // counter changes, and the counter fills the format argument.
    Text(
        text = stringResource(
            R.string.no_of_results_found,
            count.intValue
        ), modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
        color = ColorPalette.color14, style = AppTypography.latoBold8
    )
}
