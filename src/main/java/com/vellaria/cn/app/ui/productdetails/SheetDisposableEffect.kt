/*
 * Builds the disposal result for a sheet's effect. dispose first clears the view model's product
 * and launch state, then sets both transition flags to false, whatever their earlier values.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class SheetDisposableEffect(
    private val viewModel: ProductDetailsViewModel,
    private val showSecondStageTransition: MutableState<Boolean>,
    private val showFirstStageTransition: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearProductState()
        showSecondStageTransition.value = false
        showFirstStageTransition.value = false
    }
}
