package com.vellaria.cn.app.ui.esports

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

/** Height in dp of a game tile placeholder, the size of ESportsGameItem. */
internal const val ESportsGameItemPlaceHolderHeight = 70

/** Height in dp of a product tile placeholder, the default size of ESportsProductItem. */
internal const val ESportsProductItemPlaceholderHeight = 141

/** Shimmering stand-in for one game tile while the page loads. */
@Composable
internal fun ESportsGameItemPlaceholder(height: Dp) {
    ShimmerItem(modifier = Modifier.height(height), cornerRadius = R.dimen.size_4dp)
}

/** Shimmering stand-in for one product tile while the page loads. */
@Composable
internal fun ESportsProductItemPlaceholder(height: Dp) {
    ShimmerItem(modifier = Modifier.height(height), cornerRadius = R.dimen.size_4dp)
}
