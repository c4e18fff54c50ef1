/*
 * Builds shimmer placeholders as shared composable lambdas: a horizontal strip of six chips and a
 * two-column grid of six tiles. Each container lambda adds items that reuse the matching item
 * lambda, so callers only need rowContent or gridContent. Each lambda is created once in the
 * object and the same instance is passed on every use.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

internal object PromotionsScreenSingletons {
  /**
   * Chip size and corner radius come from dimension resources rather than dp literals.
   */
  val itemContent: @Composable LazyItemScope.() -> Unit = {
    ShimmerItem(
      height = R.dimen.size_32dp,
      width = R.dimen.size_72dp,
      cornerRadius = R.dimen.size_2dp,
    )
  }

  /**
   * The Spacers give the strip 8dp above and 12dp below its fixed 32dp row.
   */
  val rowContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier.wrapContentHeight().fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Spacer(modifier = Modifier.height(8.dp))
      LazyRow(
          modifier = Modifier.height(32.dp).fillMaxWidth(),
          state = rememberLazyListState(),
          contentPadding = PaddingValues(horizontal = 12.dp),
          horizontalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        // Adds six keyless items, all drawn by the same itemContent instance; the count is fixed
        // and does not depend on any data.
        repeat(6) { item(content = itemContent) }
      }
      Spacer(modifier = Modifier.height(12.dp))
    }
  }

  /**
   * Only height and corner radius are set, so the width comes from ShimmerItem's own default.
   */
  val gridItemContent: @Composable LazyGridItemScope.() -> Unit = {
    ShimmerItem(
      height = R.dimen.size_80dp,
      cornerRadius = R.dimen.size_4dp,
    )
  }

  val gridContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Spacer(modifier = Modifier.height(8.dp))
      // Two fixed columns turn six items into three rows, separated by 8dp gaps inside the fixed
      // 264dp height.
      LazyVerticalGrid(
          columns = GridCells.Fixed(2),
          modifier = Modifier.height(264.dp).fillMaxWidth(),
          state = rememberLazyGridState(),
          contentPadding = PaddingValues(horizontal = 12.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        repeat(6) { item(content = gridItemContent) }
      }
    }
  }
}
