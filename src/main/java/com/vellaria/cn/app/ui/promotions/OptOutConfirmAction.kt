/*
 * Serves as the confirm callback of the opt-out sheet. It closes the sheet first, then asks the
 * view model to opt out with the ids held in the promotion state.
 */
package com.vellaria.cn.app.ui.promotions

/** Dismisses the sheet and opts out of the current promotion. */
internal class OptOutConfirmAction(
    private val onDismiss: () -> Unit,
    private val promotionState: androidx.compose.runtime.MutableState<com.vellaria.cn.app.data.models.response.PlayerPromotions>,
    private val viewModel: PromotionsDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        // Both ids are read when the action runs, so the latest promotion is used.
        viewModel.optOut(
            promotionState.value.couponEventId,
            promotionState.value.promotionId
        )
    }
}
