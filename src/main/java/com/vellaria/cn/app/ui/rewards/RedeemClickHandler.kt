package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Redeem click handler as named class
 * Hides keyboard and triggers redemption
 */
internal class RedeemClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val model: MyRewardsViewModel,
    private val pointsInput: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // A null controller just skips hiding; redemption still runs with the current input text.
        keyboardController?.hide()
        model.redeemLoyaltyPoints(pointsInput.value)
    }
}
