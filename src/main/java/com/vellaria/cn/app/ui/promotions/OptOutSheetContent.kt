/*
 * Composable content that draws the opt-out confirmation sheet. It passes onDismiss straight to
 * the sheet and gives it an OptOutConfirmAction built from the same state and view model as its
 * confirm callback.
 */
package com.vellaria.cn.app.ui.promotions

/** Content of the opt-out confirmation sheet. */
internal class OptOutSheetContent(
    private val onDismiss: () -> Unit,
    private val promotionState: androidx.compose.runtime.MutableState<com.vellaria.cn.app.data.models.response.PlayerPromotions>,
    private val viewModel: PromotionsDetailsViewModel
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable override fun invoke() {
        OptOutConfirmationBottomSheet(onDismiss, OptOutConfirmAction(onDismiss, promotionState, viewModel))
    }
}
