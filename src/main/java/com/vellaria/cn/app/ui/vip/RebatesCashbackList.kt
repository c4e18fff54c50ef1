/*
 * Adds one rebate or cashback row to a lazy list for each entry in the state's current list, with
 * a 1dp divider between neighbouring rows.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges

class RebatesCashbackList(
    private val state: MutableState<List<RebatesCashbackPrivileges>>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val list = state.value
        listScope.itemsIndexed(list) { index, item ->
            RebatesAndCashbackPrivilegesItem(item)
            // Divider between entries, none after the last one
            if (index < state.value.lastIndex) {
                Divider(
                    color = ColorPalette.color01,
                    thickness = 1.dp
                )
            }
        }
    }
}
