/*
 * Keeps three fixed composable lambdas as properties of a singleton object, so each is built once
 * and every access returns the same instance. One is a placeholder for a lazy list item that
 * passes dimension resource ids to ShimmerItem. The other two are the same full-width status row
 * and differ only in their icon and message resources. Callers invoke the first inside a
 * LazyItemScope and the other two with no receiver.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

@Suppress("LambdaName")
internal object ComposableSingletonsCasinoDetailsBottomSheet {
  /**
   * The LazyItemScope receiver lets this be passed directly as a lazy list item's content. The
   * sizes are resource ids, not dp values.
   */
  public val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    ShimmerItem(
        width = R.dimen.size_48dp,
        height = R.dimen.size_80dp,
        cornerRadius = R.dimen.size_2dp,
    )
  }

  public val `lambda-2`: @Composable () -> Unit = {
    Row(
      modifier = Modifier.fillMaxWidth().padding(all = 12.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
      Image(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = "status icon",
        modifier = Modifier.requiredSize(16.dp),
      )

      // weight(2f) is the only weight in the Row, so the Box takes all the width left after the
      // 16dp icon and one 8dp gap. For a 360dp row that is 360 - 24 padding - 16 - 8 = 312dp, so a
      // long message wraps instead of pushing the icon aside.
      Box(
          modifier = Modifier.weight(2f),
          contentAlignment = Alignment.TopStart,
      ) {
        Text(
          text = stringResource(id = R.string.casino_game_excluded),
          style = AppTypography.latoBold12,
        )
      }
    }
  }

  /**
   * Same layout as `lambda-2` except for the drawable and string resource, so a layout change must
   * be made in both.
   */
  public val `lambda-3`: @Composable () -> Unit = {
    Row(
      modifier = Modifier.fillMaxWidth().padding(all = 12.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
      Image(
        painter = painterResource(R.drawable.ic_error),
        contentDescription = "status icon",
        modifier = Modifier.requiredSize(16.dp),
      )

      Box(
          modifier = Modifier.weight(2f),
          contentAlignment = Alignment.TopStart,
      ) {
        Text(
          text = stringResource(id = R.string.error_launching_game_message),
          style = AppTypography.latoBold12,
        )
      }
    }
  }
}
