/*
 * List content builder that emits one RebatesAndCashbackPrivilegesItem row per entry in the shared
 * state, with a 1dp divider between rows.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges
import app.theme.ColorPalette

internal class RebatesCashbackLazyColumn(
    private val state: MutableState<List<RebatesCashbackPrivileges>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) = lazyColumn.privilegeRows()

    private fun LazyListScope.privilegeRows() {
        val privileges = state.value
        // The index is needed only to find the last row, which gets no divider.
        itemsIndexed(privileges) { i, privilege ->
            RebatesAndCashbackPrivilegesItem(privilege)
            // No divider after the last row of the current list
            if (i < state.value.lastIndex) {
                // For three rows lastIndex is 2, so dividers follow rows 0 and 1 only; a single
                // row gets none.
                Divider(color = ColorPalette.color19, thickness = 1.dp)
            }
        }
    }
}
