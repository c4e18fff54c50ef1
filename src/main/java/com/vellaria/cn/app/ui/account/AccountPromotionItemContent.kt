/*
 * Lazy-list item content that draws the promotion at the given index as a banner, passing the
 * bottom-sheet callbacks through unchanged.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import functions.LazyItemContent

/**
 * Item content for promotions rows.
 */
private class AccountPromotionItemContent(
    private val items: List<PlayerPromotions>,
    private val navController: NavController,
    private val onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    private val onDismissBottomSheet: () -> Unit,
    private val seed: Int
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes straight into items, so the lazy list's item count must not exceed items.size or
        // this throws.
        val promotion = items[index]
        // Every row uses the same fixed banner height of 180, whatever the promotion holds.
        AccountPromotionBannerItem(
            navController = navController,
            promotion = promotion,
            height = 180,
            onNavigateToBottomSheet = onNavigateToBottomSheet,
            onDismissBottomSheet = onDismissBottomSheet,
        )
    }
}
