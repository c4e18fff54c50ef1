/*
 * Shows the jackpot page's header banner by joining imageBaseUrl with the banner's header path and
 * loading the result asynchronously.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.vellaria.cn.app.data.models.response.JackpotPage

@Composable
internal fun InhouseHeaderBanner(
    imageBaseUrl: String,
    jackpotPage: MutableState<JackpotPage?>,
) {
    // Reading jackpotPage.value here subscribes this composable to the state, so a new page
    // recomposes it. Crop fills the whole area and trims any overflow while keeping the aspect
    // ratio.
    AsyncImage(
        model = (imageBaseUrl + jackpotPage.value?.banner?.headerBanner),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
