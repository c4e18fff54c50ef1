/*
 * Returns the list's visible items, reading layoutInfo again on every call rather than caching it.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

class VisibleItemsInfoFunction(private val listState: LazyListState) :
    () -> List<LazyListItemInfo> {
    override fun invoke(): List<LazyListItemInfo> {
        return listState.layoutInfo.visibleItemsInfo
    }
}
