package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.SportsProduct
import com.vellaria.cn.app.ui.sports.SportsProductItem

/** One sports product tile of the home list: the sports page's tile at a fixed width, described by its position. */
@Composable
internal fun HomeSportsProductItem(
    url: String,
    product: SportsProduct,
    index: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    Box(modifier = Modifier.width(160.dp).semantics { contentDescription = "Home_SportsEvents_${product.name}_$index" }) {
        SportsProductItem(url, product, 80.0, onNavigateToBottomSheet, onDismissBottomSheet)
    }
}
