/*
 * Supplies one stored lazy-list item lambda that lays out two shimmer placeholders side by side in
 * a Row aligned to the start and top, with a 4dp spacer after each placeholder.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R

object ComposableSingletonsRecentlyPlayedGamesKt {
  val recentlyPlayedContent: @Composable (LazyItemScope.() -> Unit) = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The first placeholder uses the size_94dp width resource and the second uses
            // size_72dp. Both share the size_72dp height and size_4dp padding resources.
            ShimmerItem(
                height = R.dimen.size_72dp,
                width = R.dimen.size_94dp,
                padding = R.dimen.size_4dp
            )
            Spacer(modifier = Modifier.width(4.dp))
            ShimmerItem(
                height = R.dimen.size_72dp,
                width = R.dimen.size_72dp,
                padding = R.dimen.size_4dp
            )
            // This trailing spacer leaves a 4dp gap after the second placeholder, so the next
            // lazy-list item starts 4dp away.
            Spacer(modifier = Modifier.width(4.dp))
        }
  }
}
