/*
 * Holds two composable grid-item lambdas that draw shimmer placeholders with 4dp corners: one
 * square, one taller.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

internal object ComposableSingletonsESportsScreen {
  /**
   * Square placeholder, 80dp on each side.
   */
  var `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
    ShimmerItem(
      height = R.dimen.size_80dp,
      width = R.dimen.size_80dp,
      cornerRadius = R.dimen.size_4dp
    )
  }

  /**
   * 137dp tall, with width left to ShimmerItem's default.
   */
  var `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
    ShimmerItem(
      height = R.dimen.size_137dp,
      cornerRadius = R.dimen.size_4dp
    )
  }
}
