package com.vellaria.cn.app.ui.home

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

/** Shimmering stand-in for one 80dp grid tile of a home section while it loads. */
@Composable
internal fun LoadingGridItem() {
    ShimmerItem(height = R.dimen.size_80dp, cornerRadius = R.dimen.size_4dp)
}
