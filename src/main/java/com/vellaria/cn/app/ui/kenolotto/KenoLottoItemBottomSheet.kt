/*
 * Opens the product details bottom sheet for one keno lotto game. It passes the game's name and
 * its overriding parameters, and forwards the dismiss and navigation callbacks unchanged.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.KenoLottoGame
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class KenoLottoItemBottomSheet(
    @JvmField val kenoLottoGame: KenoLottoGame,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onContent: (@Composable () -> Unit) -> Unit
) {

    @Composable
    fun invoke() {
        // A null game name is passed on as an empty string.
        val name = kenoLottoGame.name ?: ""
        ProductDetailsBottomSheet(
            name = name,
            launchType = "kenolotto",
            parameters = OverridingParameters(kenoLottoGame.overridingParameters),
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = onContent
        )
    }
}
