/*
 * Shows a Game in the casino details bottom sheet, turning missing fields into values the sheet
 * accepts.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet

@Composable
internal fun AccountPromotionBannerGameSheet(
    game: Game,
    onDismiss: () -> Unit,
) {
    // Null strings become empty and null restriction flags become false, so a game without data
    // opens unrestricted with blank text.
    casinoDetailsBottomSheet(
        name = game.name.orEmpty(),
        externalId = game.externalId.orEmpty(),
        productName = game.productName.orEmpty(),
        isDemoPlayRestricted = game.isDemoPlayRestricted ?: false,
        isRealPlayRestricted = game.isRealPlayRestricted ?: false,
        onDismiss = onDismiss,
    )
}
