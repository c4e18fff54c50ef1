/*
 * Reloads the promotion categories and then the player's promotion list each time it is invoked.
 */
package com.vellaria.cn.app.ui.promotions

class RefreshPromotions(private val viewModel: PromotionsViewModel) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        viewModel.loadPromotionCategories()
        viewModel.getPlayerPromotionsList()
    }
}
