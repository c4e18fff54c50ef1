package com.vellaria.cn.app.ui.promotions

/** Navigates to the rebates or bonus screen depending on the promotion type. */
internal class NavigateToPromotionSection(
    private val navController: androidx.navigation.NavController,
    private val promotionState: androidx.compose.runtime.MutableState<com.vellaria.cn.app.data.models.response.PlayerPromotions>
) : () -> Unit {
    override fun invoke() {
        // A null or false isRebate both lead to "mybonus".
        navController.navigate(if (promotionState.value.isRebate == true) "rebates" else "mybonus")
    }
}
