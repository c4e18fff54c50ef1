/*
 * Renders one lazy-grid cell per index by passing that element of the list to
 * ExclusivePrivilegesItem. The grid item scope is ignored, and a bad index throws.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.ExclusivePrivileges

class ExclusivePrivilegesGridItem(
    private val list: List<ExclusivePrivileges>
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        ExclusivePrivilegesItem(
            item = list[index]
        )
    }
}
