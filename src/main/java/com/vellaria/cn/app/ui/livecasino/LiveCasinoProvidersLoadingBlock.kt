/*
 * Adds six placeholder entries to a lazy list, each a 120dp square row filled by a shimmer.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.ui.common.ShimmerItem

/**
 * repeat calls item six times, so these are six separate list entries rather than one.
 */
internal fun LazyListScope.loadingBlock() = repeat(6) {
    item {
        Row(modifier = Modifier.size(120.dp)) { ShimmerItem(Modifier.fillMaxSize()) }
    }
}
