/*
 * Top-level composable lambdas, created once, for two placeholder list items and a bottom sheet
 * body.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.ui.settings.AboutBottomSheetScreen

/**
 * Width, height and padding are dimension resource IDs handed to ShimmerItem, not dp values.
 */
val lambda_lazyItemLambda1: @Composable LazyItemScope.() -> Unit =  {
    ShimmerItem(
        width = R.dimen.size_71dp,
        height = R.dimen.size_160dp,
        padding = R.dimen.size_4dp)
}

val lambda_bottomSheetLambda: @Composable () -> Unit =  {
    AboutBottomSheetScreen()
}

/**
 * Omits padding, so ShimmerItem's default for that parameter applies.
 */
val lambda_lazyItemLambda3: @Composable LazyItemScope.() -> Unit =  {
    ShimmerItem(
        width = R.dimen.size_80dp,
        height = R.dimen.size_180dp)
}
