package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import app.store.entity.RecentSearch

private class RecentSearchItemContent(
    private val recentSearch: RecentSearch,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Null fields become empty strings.
        val name = recentSearch.name.orEmpty()
        val gameId = recentSearch.externalId.orEmpty()
        val productName = recentSearch.productName.orEmpty()
        // A flag counts as set only when it equals 1; null or any other value is false.
        val isFreePlay = recentSearch.isDemoPlayRestricted == 1
        val isRealPlay = recentSearch.isRealPlayRestricted == 1

        // Dismissing does nothing.
        casinoDetailsBottomSheet(
            name = name,
            externalId = gameId,
            productName = productName,
            isDemoPlayRestricted = isFreePlay,
            isRealPlayRestricted = isRealPlay,
            onDismiss = EmptyAction,
        )
    }
}
