/*
 * Keeps two 12dp icon composables in an object, so each lambda is built once when the object is
 * first used. The accessor functions hand back that same instance on every call, so a composable
 * that receives one sees an equal parameter on each recomposition. The two lambdas draw the same
 * drawable at the same size and differ only in their content description.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R

/** MyRewardsScreen.kt 中共用的 Compose 图标 lambda，每个 lambda 只创建一次。 */
internal object ComposableSingletonsMyRewardsScreen {

  /**
   * The lambda can only run inside a composition because painterResource needs one. requiredSize
   * keeps the image at 12dp even when the parent's constraints would allow a different size.
   */
  private val searchIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_calendar),
      contentDescription = "search icon",
      modifier = Modifier.requiredSize(12.dp)
    )
  }

  /**
   * The content description is the only difference from searchIcon, and it is the text that
   * accessibility services read out.
   */
  private val calendarIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_calendar),
      contentDescription = "calendar icon",
      modifier = Modifier.requiredSize(12.dp)
    )
  }

  /** 12dp 日历图片，内容描述为 "search icon"。 */
  fun searchIconContent(): @Composable () -> Unit = searchIcon

  /** 12dp 日历图片，内容描述为 "calendar icon"。 */
  fun calendarIconContent(): @Composable () -> Unit = calendarIcon
}
