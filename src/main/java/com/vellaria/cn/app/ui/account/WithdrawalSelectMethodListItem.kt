/*
 * Renders one row of a lazy list of withdrawal methods. It looks up the method at the row index
 * and draws it with the current selection and the select callback. A thin inset divider follows
 * every row except the last.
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
import com.vellaria.cn.app.data.models.request.WithdrawalMethod

class WithdrawalSelectMethodListItem(
    private val methods: List<WithdrawalMethod>,
    private val selected: String,
    private val onSelect: (WithdrawalMethod) -> Unit,
    private val count: Int
) {
    @Composable
    fun LazyItemScope.composeItem(
        index: Int
    ) {
        // Indexing throws if index is outside methods, so the list's item count must not exceed
        // methods.size.
        val item = methods[index]
        WithdrawalSelectMethodItem(selected, item, onSelect)
        // Dividers only go between rows. With count 3, rows 0 and 1 get one and row 2 does not;
        // count is trusted over methods.size here.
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
