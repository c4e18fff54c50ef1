/*
 * Holds one stored composable for a RowScope slot that shows the no_results_found string as bold
 * centered text across the full row width.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.R

object ComposableSingletonsCustomUIKt {
  /**
   * A val in an object keeps one lambda instance for every caller. fillMaxWidth with
   * TextAlign.Center centers the text horizontally, and the 16dp padding adds space around it.
   */
  val noResultsContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.no_results_found),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.latoBold14
        )
  }
}
