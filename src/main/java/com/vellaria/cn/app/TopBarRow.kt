/*
 * Draws the top bar: a one-line welcome greeting built from the profile username on the left and a
 * close icon pinned to the right. The greeting string passes through the activity's parseBoldTags
 * before display, and long names are cut with an ellipsis. Tapping the icon goes through
 * CloseActivityAction, which calls the activity's navigateBack.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
fun RowScope.TopBarRow(activity: SignUpBonusActivity) {
      Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically) {
            // With no profile or no username, an empty string fills the placeholder so the welcome
            // text still renders; also only scopes the name as it.
            activity.viewModel.getAccountProfile()?.username.also {
            Text(
                text = activity.parseBoldTags(
                    stringResource(R.string.welcome_username, it ?: "")),
                modifier = Modifier.fillMaxHeight().wrapContentWidth(),
                color = ColorPalette.palette.color14,
                style = TextStyle(
                    fontFamily = FontFamily(Font(resId = R.font.lato, weight = FontWeight.Normal)),
                    fontSize = 14.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)}
            // Weighted spacer takes the leftover width, pushing the close icon to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // A 24dp tappable close icon whose click handler holds the activity so it can navigate
            // back.
            Image(painter = painterResource(id = R.drawable.ic_close_with_red_bg),
                contentDescription = "icon close with red bg",
                modifier = Modifier.size(24.dp).clickable(onClick = CloseActivityAction(activity))) }
}
