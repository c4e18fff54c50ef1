/*
 * Forwards the captured item to onSelected; the item passed to invoke is ignored entirely.
 */
package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PromotionCategoryItem

class PromotionItemClick(
    private val onSelected: (PromotionCategoryItem) -> Unit,
    private val item: PromotionCategoryItem,
) : Function1<PromotionCategoryItem, Unit> {
    override fun invoke(selected: PromotionCategoryItem) {
        onSelected(item)
    }
}
