/*
 * Draws a horizontally scrolling strip of promotion category chips between an 8dp spacer and a
 * 12dp spacer. The row holds a fixed list of categories, the current selection and a callback, and
 * it never changes the selection itself. A tap only reports the category to the caller, and the
 * highlight moves once the caller builds a new row with the new selectedCategory.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.PromotionCategoryItem

class PromotionCategoryRow(
        private val categories: List<PromotionCategoryItem>,
        private val selectedCategory: PromotionCategoryItem?,
        private val onCategorySelected: (PromotionCategoryItem) -> Unit
) {
    @Composable
    fun Content() {
        androidx.compose.foundation.layout.Column(
                modifier =
                        androidx.compose.ui.Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            androidx.compose.foundation.layout.Spacer(modifier = (androidx.compose.ui.Modifier).height(8.dp))

            // The list state is remembered, so the scroll position survives recomposition at this
            // call site.
            LazyRow(
                    modifier =
                            androidx.compose.ui.Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                    state = androidx.compose.foundation.lazy.rememberLazyListState(),
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp),
                    reverseLayout = false,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)
            ) {
                // There is one chip per category, tracked by position only; a null
                // selectedCategory leaves every chip unselected.
                items(categories.size) { index ->
                    val item = categories[index]
                    // Selection is checked with equals rather than identity, so an equal copy of
                    // the selected category is still highlighted.
                    val isSelected = selectedCategory == item
                    if (item != null) {
                        PromotionCategory(
                                category = item,
                                selected = isSelected,
                                onItemSelected = {
                                    onCategorySelected(item)
                                }
                        )
                    }
                }
            }

            androidx.compose.foundation.layout.Spacer(modifier = (androidx.compose.ui.Modifier).height(12.dp))
        }
    }
}
