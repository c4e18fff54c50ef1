/*
 * Grid content builder that reads the privilege list from the shared state, sorts it with
 * LockedFirstComparator and emits one ExclusivePrivilegesItem cell per entry.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.ExclusivePrivileges

internal class ExclusivePrivilegesGridContent(
    private val state: MutableState<List<ExclusivePrivileges>>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) = lazyVerticalGrid.gridItems()

    private fun LazyGridScope.gridItems() {
        // sortedWith returns a new list, so the list held in the state keeps its order; an empty
        // list yields no cells.
        state.sorted()
            .also { privileges -> items(privileges) { privilege -> ExclusivePrivilegesItem(item = privilege) } }
    }

    // Unlocked privileges come before locked ones
    private fun MutableState<List<ExclusivePrivileges>>.sorted() =
        this.value.sortedWith(LockedFirstComparator())
}
