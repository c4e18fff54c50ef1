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
