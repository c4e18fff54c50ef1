package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

/**
 * Clears the promo flag in the view model and hides the widget.
 */
internal class AppWidgetCloseAction(
    private val model: MainActivityViewModel,
    private val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both the model flag and the local visibility are cleared, so the two stay in agreement.
        model.setPromoFlag(false)
        isVisible.value = false
    }
}
