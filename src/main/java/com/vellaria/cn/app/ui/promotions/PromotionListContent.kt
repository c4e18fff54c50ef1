/*
 * Lazy-list builder that emits one PromotionItem per promotion, each given the shared
 * NavController and a fixed width of 195.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class PromotionListContent(
    val promotionList: List<PlayerPromotions>,
    val controller: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(promotionList) {
            PromotionItem(navController = controller, promotion = it, width = 195)
        }
    }

}
