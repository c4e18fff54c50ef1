/*
 * Click handler that removes one category from the shared selection and sets the flag to true
 * before changing the list.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.CasinoCategory

internal class CategoryRemoveAction(
    private val categories: MutableState<List<CasinoCategory>>,
    private val flag: MutableState<Boolean>,
    private val category: CasinoCategory,
) : () -> Unit {
    override fun invoke() {
        flag.value = true
        // Builds a new list so the state gets a fresh value. Only the first equal entry is
        // removed.
        categories.value = categories.value.toMutableList().apply { remove(category) }
    }
}
