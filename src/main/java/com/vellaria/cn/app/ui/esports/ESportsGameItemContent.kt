/*
 * Wraps one e-sports game as a composable lambda that shows a product details bottom sheet,
 * forwarding the navigate and dismiss callbacks unchanged to that sheet.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.ESportsGame
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

class ESportsGameItemContent(
    private val game: ESportsGame,
    private val onClick: () -> Unit,
    private val onSheetContent: (@Composable () -> Unit) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (game.isMaintenance) {
            // A game under maintenance shows the fixed "pinnacleesports" product instead
            ProductDetailsBottomSheet(
                name = "pinnacleesports",
                launchType = "sports",
                parameters = OverridingParameters(game.parameters),
                onNavigateToBottomSheet = onSheetContent,
                onDismissBottomSheet = onClick
            )
        } else {
            // A null product name becomes an empty string, and a null launch type falls back to
            // "sports", the same launch type the maintenance branch always uses.
            ProductDetailsBottomSheet(
                name = game.productName ?: "",
                launchType = game.launchType ?: "sports",
                parameters = OverridingParameters(game.parameters),
                onNavigateToBottomSheet = onSheetContent,
                onDismissBottomSheet = onClick
            )
        }
    }
}
