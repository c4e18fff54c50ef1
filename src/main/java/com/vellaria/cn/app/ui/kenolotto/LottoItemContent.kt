/*
 * Builds a composable that opens a product details bottom sheet for one keno lotto game and passes
 * both callbacks through unchanged.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.KenoLottoGame
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class LottoItemContent(
    private val game: KenoLottoGame,
    private val onDismiss: () -> Unit,
    private val content: (@Composable () -> Unit) -> Unit,
): (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // A null game name is shown as an empty string, and the game's overriding parameters are
        // wrapped in a new OverridingParameters.
        ProductDetailsBottomSheet(
            name        = game.name ?: "",
            launchType  = "kenolotto",
            parameters  = OverridingParameters(game.overridingParameters),
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = content
        )
    }

}
