package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CallOrChat

// Draws a single contact row: an icon, a contact value, and an optional contact label,
// laid out in a row of the given height.
@Composable
fun CallOrCharItem(baseUrl: String, callOrChatItem: CallOrChat, height: Int) {
  Row(
    modifier = Modifier.height(height.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The URL is plain concatenation with no separator added, so baseUrl or contactIcon must
    // supply any slash. A failed load shows the fallback drawable.
    AsyncImage(
      modifier = Modifier.size(14.dp),
      model = baseUrl + callOrChatItem.contactIcon,
      contentDescription = null,
      contentScale = ContentScale.Fit,
      error = painterResource(R.drawable.ic_invalid_small_dark)
    )
    // The spacer sits inside let, so a null value leaves no gap.
    callOrChatItem.contactValue?.let { contactValue ->
      Spacer(modifier = Modifier.width(8.dp))
      // The `== true` check is needed because isTollFree is nullable; null counts as not
      // toll-free. A toll-free value gets the localized label in brackets after it.
      Text(
        text = if (callOrChatItem.isTollFree == true) "$contactValue (${stringResource(R.string.contact_us_toll_free)})" else contactValue,
        style = AppTypography.Lato_Bold_12,
        color = AppColors.color04,
        maxLines = 1
      )
    }
    callOrChatItem.contactCs?.let { contactCs ->
      Spacer(modifier = Modifier.width(8.dp))
      // The pipe separates the label from the value.
      Text(
        text = "| $contactCs",
        style = AppTypography.Lato_Regular_10,
        color = AppColors.color08,
        maxLines = 1
      )
    }
  }
}
