/*
 * Composable content that loads a promotion's image asynchronously with Coil. It crops the image
 * to fill the available space and shows a fallback drawable when loading fails.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class PromotionImageContent(val viewModel: PromotionsViewModel, val promotions: PlayerPromotions) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AsyncImage(
            model = viewModel.apiBaseUrl + promotions.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
            error = painterResource(id = R.drawable.ic_invalid_promotion)
        )
    }

}
