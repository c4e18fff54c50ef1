/*
 * Composes the casino details bottom sheet for one game and turns the game's nullable fields into
 * non-null arguments.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game

/**
 * Renders game details information in a bottom sheet.
 */
internal class SearchGameDetailsContent(
    private val game: Game
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A missing text field becomes an empty string and a missing restriction flag becomes
        // false, so a game without flags is passed as unrestricted.
        val gameName = game.name ?: ""
        val gameId = game.externalId ?: ""
        val productName = game.productName ?: ""
        val isDemoPlayRestricted = game.isDemoPlayRestricted ?: false
        val isRealPlayRestricted = game.isRealPlayRestricted ?: false

        // onDismiss is EmptyCallback, so dismissing the sheet causes no action from this class.
        casinoDetailsBottomSheet(
            name = gameName,
            externalId = gameId,
            productName = productName,
            isDemoPlayRestricted = isDemoPlayRestricted,
            isRealPlayRestricted = isRealPlayRestricted,
            onDismiss = EmptyCallback
        )
    }
}
