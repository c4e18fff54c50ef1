/*
 * Reports the item whose name matches selectedName, else the first entry, and does nothing if that
 * entry is null.
 */
package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PromotionCategoryItem

internal fun selectPromotionItem(
    items: List<PromotionCategoryItem?>,
    selectedName: String?,
    onItemSelected: (PromotionCategoryItem) -> Unit,
) {
    val targetItem = items.firstOrNull { item -> item?.name == selectedName } ?: items.firstOrNull()
    if (targetItem != null) {
        onItemSelected(targetItem)
    }
}
