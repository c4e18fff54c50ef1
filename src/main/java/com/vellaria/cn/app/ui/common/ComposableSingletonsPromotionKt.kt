/*
 * Provides one reusable lazy-list item lambda that draws a single shimmer placeholder.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.R

object ComposableSingletonsPromotionKt {
  /**
   * The height and width are passed as dimension resource ids.
   */
  val promotionContent: @Composable (LazyItemScope.() -> Unit) = {
        ShimmerItem(
            height = R.dimen.size_80dp,
            width = R.dimen.size_195dp
        )
  }
}
