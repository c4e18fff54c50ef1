/*
 * Keeps three fixed composable lambdas on a singleton object: the same prompt text and 12dp search
 * icon as the casino screen object, plus one small message text with a fixed color and style.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

@Suppress("LambdaName")
internal object ComposableSingletonsCasinoSearchGameScreen {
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

  /**
   * The literal 0 is supplied as the string resource's format argument, so any placeholder in that
   * message is always filled with 0.
   */
  public val `lambda-3`: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.casino_search_game_no_games_found, 0),
      modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
      color = ColorPalette.color14,
      style = AppTypography.latoBold8,
    )
  }
}
