/*
 * Keeps five fixed composable lambdas on a singleton object: a search prompt text, a 12dp search
 * icon, two ShimmerItem cells with different dimension ids, and a loading block. The cell lambdas
 * take LazyGridItemScope as receiver, so they can be passed straight to item(). The loading block
 * nests a lazy grid whose fifty cells all reuse `lambda-4`, so changing that lambda changes every
 * cell of the block.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

@Suppress("LambdaName")
internal object ComposableSingletonsCasinoScreen {
  public val `lambda-1`: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.casino_search_game),
        modifier = Modifier.wrapContentHeight().fillMaxWidth())
  }

  public val `lambda-2`: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_search),
      contentDescription = "search icon",
      modifier = Modifier.requiredSize(12.dp),
    )
  }

  public val `lambda-3`: @Composable LazyGridItemScope.() -> Unit = {
    ShimmerItem(
        width = R.dimen.size_64dp,
        height = R.dimen.size_64dp,
        cornerRadius = R.dimen.size_4dp,
    )
  }

  public val `lambda-4`: @Composable LazyGridItemScope.() -> Unit = {
    ShimmerItem(
        width = R.dimen.size_70dp,
        height = R.dimen.size_70dp,
        cornerRadius = R.dimen.size_4dp,
    )
  }

  /**
   * The Column stacks, from the top, a 24dp gap, a small ShimmerItem, a 20dp gap, the grid and a
   * closing 24dp gap, so reordering these children changes the block's vertical rhythm.
   */
  public val `lambda-5`: @Composable () -> Unit = {
    Column(
      modifier = Modifier.wrapContentHeight().fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Spacer(modifier = Modifier.height(height = 24.dp))

      ShimmerItem(
          width = R.dimen.size_22dp,
          height = R.dimen.size_12dp,
          cornerRadius = R.dimen.size_4dp,
      )

      Spacer(modifier = Modifier.height(height = 20.dp))

      // The grid's fixed 296dp height gives it a bounded viewport. Rows that don't fit scroll
      // inside the grid instead of making the Column taller.
      LazyVerticalGrid(
          columns = GridCells.Fixed(count = 5),
          modifier = Modifier
            .height(height = 296.dp)
            .fillMaxWidth()
          ,
          state = rememberLazyGridState(),
          contentPadding = PaddingValues(horizontal = 12.dp),
          verticalArrangement = Arrangement.spacedBy(space = 4.dp),
          horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
      ) {
        // Each item() call adds one cell without a key, so cells are identified by position. Fifty
        // cells over five fixed columns give ten full rows with no partial last row.
        repeat(times = 50) {
          item(content = ComposableSingletonsCasinoScreen.`lambda-4`)
        }
      }

      Spacer(modifier = Modifier.height(height = 24.dp))
    }
  }
}
