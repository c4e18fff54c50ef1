/*
 * Draws one promotion banner in a lazy list by passing the promotion at index to
 * PromotionBannerItem with the home page tag and a fixed width of 195.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.common.PromotionBannerItem

@Composable
internal fun LazyItemScope.promotionItemContent(
    list: List<PlayerPromotions>,
    controller: NavController,
    onClick: (@Composable () -> Unit) -> Unit,
    onMore: () -> Unit,
    index: Int
) {
    val promotionData = list[index]
    // onClick is forwarded as onNavigateToBottomSheet and onMore as onDismissBottomSheet.
    PromotionBannerItem(
        navController = controller,
        promotion = promotionData,
        page = "home",
        index = index,
        width = 195,
        onNavigateToBottomSheet = onClick,
        onDismissBottomSheet = onMore
    )
}
