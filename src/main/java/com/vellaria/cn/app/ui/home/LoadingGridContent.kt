/*
 * Adds four LoadingGridItem placeholder cells to a lazy grid.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal fun LazyGridScope.loadingGridContent() {
    repeat(4) { item { LoadingGridItem() } }
}
