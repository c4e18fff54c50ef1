/*
 * Hands showSheet a composable lambda that draws OptOutSheetContent. Each launch builds new
 * content from the same dismiss callback, promotion state and view model.
 */
package com.vellaria.cn.app.ui.promotions

/** Shows the opt-out confirmation sheet. */
internal class OptOutSheetLauncher(
    private val showSheet: ((@androidx.compose.runtime.Composable () -> Unit) -> Unit),
    private val onDismiss: () -> Unit,
    private val promotionState: androidx.compose.runtime.MutableState<com.vellaria.cn.app.data.models.response.PlayerPromotions>,
    private val viewModel: PromotionsDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        showSheet { OptOutSheetContent(onDismiss, promotionState, viewModel)() }
    }
}
