package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.DisposableEffectResult

class ViewModelDisposer(
    private val viewModel: MyRewardsViewModel
) : DisposableEffectResult {
    /**
     * Runs when the owning effect leaves composition, resetting the redeem state.
     */
    override fun dispose() {
        viewModel.clearRedeemState()
    }
}
