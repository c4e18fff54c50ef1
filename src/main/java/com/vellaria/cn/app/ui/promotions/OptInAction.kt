package com.vellaria.cn.app.ui.promotions

/** Opts in with the current code, if there is one. */
internal class OptInAction(
    private val optInCodeState: androidx.compose.runtime.MutableState<String>,
    private val viewModel: PromotionsDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        val couponEventId = optInCodeState.value
        // A null code means no opt-in request is sent.
        if (couponEventId != null) viewModel.optIn(couponEventId)
    }
}
