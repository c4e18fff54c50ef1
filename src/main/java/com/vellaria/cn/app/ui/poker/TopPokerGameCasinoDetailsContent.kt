/*
 * Composes the casino details bottom sheet for a poker product by asking the view model for the
 * game with that product's gameId. If no game is found, every text field is empty, demo play
 * counts as restricted and real play counts as not restricted.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.PokerProduct
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet

internal class TopPokerGameCasinoDetailsContent(
    private val viewModel: PokerViewModel,
    private val product: PokerProduct,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val game = viewModel.getGameById(product.gameId)
        casinoDetailsBottomSheet(
            name = game?.name ?: "",
            externalId = game?.externalId ?: "",
            productName = game?.productName ?: "",
            isDemoPlayRestricted = game?.isDemoPlayRestricted ?: true,
            isRealPlayRestricted = game?.isRealPlayRestricted ?: false,
            onDismiss = onDismiss,
        )
    }
}
