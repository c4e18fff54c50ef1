/*
 * Refresh callback that asks the view model to reload categories and then the player promotions
 * list.
 */
package com.vellaria.cn.app.ui.promotions

class PromotionsRefreshAction(private val model: PromotionsViewModel): () -> Unit {

    override fun invoke() {
        model.loadPromotionCategories()
        model.getPlayerPromotionsList()
    }


}
