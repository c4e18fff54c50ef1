/*
 * Shows a weekly winner's game logo as a 56 by 42 dp image loaded through Coil's AsyncImage.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.vellaria.cn.app.data.models.response.LiveCasinoWeeklyWinnersItem

class LiveCasinoWeeklyWinnerLogo(
    private val viewModel: LiveCasinoViewModel,
    private val item: LiveCasinoWeeklyWinnersItem
) {

    @Composable
    fun Content() {
        // The URL is apiBaseUrl and gameLogo joined with no separator, so any slash between them
        // must come from the strings.
        AsyncImage(
            model = "${viewModel.apiBaseUrl}${item.gameLogo}",
            contentDescription = null,
            modifier = Modifier
                .height(42.dp)
                .width(56.dp)
        )
    }

}
