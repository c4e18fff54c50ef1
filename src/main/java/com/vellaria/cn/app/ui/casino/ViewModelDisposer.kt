/*
 * Clears the view model's state when the enclosing DisposableEffect leaves composition.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.DisposableEffectResult

class ViewModelDisposer(val viewModel: CasinoDetailsViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearState()
    }
}
