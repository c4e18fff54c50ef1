/*
 * Builds the two-column promotions grid for one category. PromotionsGridContent fetches that
 * category's promotions from the view model, attaches their resolved CMS categories and filters
 * them by status. It then applies the optional explicit order, followed by a stable sort on
 * aggregated bonus status, promotion status and the recommended flag. Finally it writes the grid
 * height derived from the item count into the shared gridHeight and hands the list to
 * PromotionGridItems, which emits one PromotionItem per entry.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.PromotionCategoryItem

/**
 * Supplies the grid content as a plain function object. Items have no keys, so they are tracked by
 * index, and a reordered list recomposes by position.
 */
class PromotionGridItems(
    private val promotions: List<PlayerPromotions>,
    private val navController: NavController
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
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

class PromotionsGridContent(private val model: PromotionsViewModel,
                            private val item: PromotionCategoryItem,
                            private val sortOrder: List<Int?>?,
                            private val gridHeight: MutableIntState,
                            private val navController: NavController): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        var promotions = model.getPromotionsByCategory(item.name ?: "")
        // Assigns categoriesItemList on the returned objects in place, on every composition.
        promotions?.forEach { promotion ->
            promotion.categoriesItemList = model.toCmsCategories(promotion.categories)
        }

        promotions = model.filterByStatus(promotions)
        if (sortOrder != null) {
            // Maps each id to its position, so [7, 3] gives {7=0, 3=1}; a repeated id keeps its
            // last index.
            val indexes: Map<Int?, Int> = sortOrder.withIndex().associate { it.value to it.index }
            promotions = promotions?.sortedWith(PromotionIndexComparator(indexes))
        }

        // For each key, compareBy places null values before non-null ones.
        val comparator = compareBy<PlayerPromotions> { it.iCoreAggregatedBonusStatus }
            .thenBy { it.promotionStatus }
            .thenBy { it.recommended }
        // sortedWith is stable, so this later sort decides the order, and the sortOrder
        // arrangement survives only among promotions equal on all three keys. A null list renders
        // nothing and leaves gridHeight unchanged.
        promotions?.sortedWith(comparator)?.let { list ->

            if (list.isEmpty()) return

            // The return above exits invoke, so an empty list draws no grid and keeps the old
            // height. Rows round up: 5 promotions give 3 rows, so the height is 96*3+20 = 308dp.
            val rows = if (list.size % 2 != 0) list.size / 2 + 1
                        else list.size / 2

            // Two cards per row: 96dp per row plus 20dp extra
            gridHeight.intValue = 96 * rows + 20



            // The grid uses the height just computed, which the caller also reads through
            // gridHeight.
            LazyVerticalGrid(columns = GridCells.Fixed(2),
                modifier = Modifier
                    .height(gridHeight.intValue.dp)
                    .fillMaxWidth(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = PromotionGridItems(list, navController))
        }
    }

}
