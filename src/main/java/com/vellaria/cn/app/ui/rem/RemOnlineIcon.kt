/*
 * Draws a 20 dp circular profile avatar with a coloured border, loaded from the base URL plus a
 * profile-specific path. An 8 dp online-status badge is overlaid on its bottom-end corner.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import app.analytics2.ApiUrls
import app.theme.ColorPalette
import coil.compose.AsyncImage

@Composable
fun RemOnlineIcon(baseUrl: String, remProfileId: String) {
  // The fixed 20 dp box makes the badge's BottomEnd alignment land on the avatar's corner. Both
  // children set their own alignment, so TopStart never takes effect.
  Box(modifier = Modifier.size(20.dp), contentAlignment = Alignment.TopStart) {
    // Crop fills the circle without distorting the image, and the border is drawn inside the
    // clipped 20 dp area.
    AsyncImage(
        model = baseUrl + ApiUrls.getRemProfileImagePath(remProfileId),
        contentDescription = null,
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .border(2.dp, ColorPalette.color04, CircleShape)
            .align(Alignment.Center),
        contentScale = ContentScale.Crop
    )
    // Declared after the avatar, so it is drawn on top of it.
    Image(
        painter = painterResource(id = R.drawable.ic_chat_online_status),
        contentDescription = null,
        modifier = Modifier
            .size(8.dp)
            .align(Alignment.BottomEnd),
        contentScale = ContentScale.FillBounds
    )
  }
}
