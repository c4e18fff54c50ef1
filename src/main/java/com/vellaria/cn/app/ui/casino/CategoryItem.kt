/*
 * Renders one selected casino category as a closable chip. Clicking the chip removes that category
 * from the shared selection and sets the shared flag, through a remembered CategoryRemoveAction.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.vellaria.cn.app.data.models.response.CasinoCategory

internal class CategoryItem(
    private val category: CasinoCategory,
    private val flag: MutableState<Boolean>,
    private val categories: MutableState<List<CasinoCategory>>,
) {

    @Composable
    fun LazyItemScope.renderCategoryItem() {
        val name = category.displayName
        // Keyed on all three inputs, so the same action instance is reused across recompositions
        // until one of them changes.
        val onRemove = remember(flag, categories, category) {
            CategoryRemoveAction(categories, flag, category)
        }
        SelectedFilterChip(headerCaption = name, imageUrl = "", onClick = onRemove, withCloseButton = true)
    }
}
