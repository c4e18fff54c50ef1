package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions

class PromotionsGridContent(
    private val promotions: List<PlayerPromotions>,
    private val navController: NavController
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // Without keys, items are tracked by position. Every item has the same null content type,
        // and a null span gives each item one cell.
        scope.items(
            count = promotions.size,
            key = null,
            span = null,
            contentType = { null },
            itemContent = { index ->
                val item = promotions[index]
                com.vellaria.cn.app.ui.promotions.PromotionItem(
                    navController = navController,
                    promotion = item
                )
            }
        )
    }
}
