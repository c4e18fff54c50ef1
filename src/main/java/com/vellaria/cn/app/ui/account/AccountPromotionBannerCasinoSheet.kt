/*
 * Opens the casino details bottom sheet with blank name, external id and product name, both play
 * restrictions off, forwarding only the dismiss callback.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet

// Casino sheet shown without any game data.
@Composable
internal fun AccountPromotionBannerCasinoSheet(onDismiss: () -> Unit) {
    casinoDetailsBottomSheet(
        name = "",
        externalId = "",
        productName = "",
        isDemoPlayRestricted = false,
        isRealPlayRestricted = false,
        onDismiss = onDismiss,
    )
}
