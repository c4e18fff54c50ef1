/*
 * Draws one placeholder row while withdrawal methods are loading. The row's index and the list's
 * count are fixed at construction, so a new instance is needed per row.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

internal class WithdrawalSelectMethodLoadingItemContent(
    private val index: Int,
    private val count: Int
) {
    @Composable
    fun LazyItemScope.composeLoadingItem() {
        WithdrawalSelectMethodLoadingItem()
        // For example, with count 4, rows 0 to 2 get a divider and row 3 has none.
        if (index < count - 1) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = ColorPalette.color19,
                thickness = 1.dp
            )
        }
    }

}
