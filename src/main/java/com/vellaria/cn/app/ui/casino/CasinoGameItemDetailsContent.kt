/*
 * Opens a game's details bottom sheet. Each missing field becomes an empty string or false, so the
 * sheet never gets null, and onDismiss is passed through unchanged.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game

class CasinoGameItemDetailsContent(
    private val game: Game,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        casinoDetailsBottomSheet(
            name = game.name ?: "",
            externalId = game.externalId ?: "",
            productName = game.productName ?: "",
            isRealPlayRestricted = game.isRealPlayRestricted ?: false,
            isDemoPlayRestricted = game.isDemoPlayRestricted ?: false,
            onDismiss = onDismiss
        )
    }
}
