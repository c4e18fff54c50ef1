/*
 * Adds six PromotionLoadingItem placeholder rows to a lazy list, each as its own item.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import com.vellaria.cn.app.ui.common.PromotionLoadingItem

internal fun LazyListScope.promotionLoadingContent() {
    repeat(6) {
        item { PromotionLoadingItem() }
    }
}
