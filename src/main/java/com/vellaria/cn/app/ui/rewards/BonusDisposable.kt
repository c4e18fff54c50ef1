/*
 * Clears the view model's bonus state through clearBonus when its Compose disposable effect is
 * disposed.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.DisposableEffectResult

class BonusDisposable(private val model: MyBonusViewModel) : DisposableEffectResult {

    override fun dispose() {
        model.clearBonus()
    }
}
