package com.vellaria.cn.app.ui.sports

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

/** A height taken from the design, in dp, as the loading card's height. */
internal fun figmaDpToPx(height: Int): Dp = height.dp

/** Shimmering stand-in for one sports tile while the page loads. */
@Composable
internal fun GamesGridLoadingCard(height: Dp) {
    ShimmerItem(modifier = Modifier.height(height), cornerRadius = R.dimen.size_4dp)
}
