package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.DisposableEffectResult

class ViewModelDisposer(private val model: MyRebatesViewModel): DisposableEffectResult {
    /**
     * Calls clearBonusHistory when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        model.clearBonusHistory()
    }
}

/**
 * Runs when the owning effect leaves composition, resetting the redeem state. This is the
 * rewards screen's counterpart of ViewModelDisposer above, kept under its own name.
 */
class RewardsViewModelDisposer(
    private val viewModel: MyRewardsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearRedeemState()
    }
}
