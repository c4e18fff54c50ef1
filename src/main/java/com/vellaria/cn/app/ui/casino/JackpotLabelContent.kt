/*
 * Renders a 64dp game thumbnail and, when the game has a progressive jackpot value, lays a
 * one-line jackpot banner along its bottom. The image address joins the view model's apiBaseUrl
 * with the image path built from the game's externalId. Box stacks its children in order, so the
 * banner, drawn second, covers the lower part of the image.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.utils.Utils
import app.analytics2.ApiUrls
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Game thumbnail with a jackpot label overlaid at the bottom when the game has a jackpot value.
 */
internal class JackpotLabelContent(
    private val model: CasinoSearchGameViewModel,
    private val game: Game
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.size(64.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // If loading fails, the invalid-product drawable is shown instead; FillBounds
            // stretches the image to the whole 64dp square and ignores its aspect ratio.
            AsyncImage(
                model = model.apiBaseUrl + ApiUrls.getCasinoGameImagePath(game.externalId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = painterResource(R.drawable.ic_invalid_product),
                contentScale = ContentScale.FillBounds
            )
            // A null jackpot value skips the banner entirely, so the thumbnail shows with nothing
            // over it.
            if (game.highestProgressiveJackpotValue != null) {
                val jackpotText = if (game.highestProgressiveJackpotValue != null) {
                    // The amount is formatted by Utils.formatCompactCurrency with the "CNY" code,
                    // and the Text below adds a "CNY " prefix to that result.
                    Utils.formatCompactCurrency("CNY", game.highestProgressiveJackpotValue!!)
                } else {
                    "0.0"
                }
                // Modifiers apply in order: the 85%-opaque background covers the full width before
                // padding is added, so the padding lies inside the tinted strip. maxLines 1 with
                // Ellipsis cuts long amounts to fit the 64dp width.
                Text(
                    text = "CNY $jackpotText",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .background(ColorPalette.color56.copy(alpha = 0.85f))
                        .padding(vertical = 1.5.dp, horizontal = 8.dp),
                    style = AppTypography.latoBold6,
                    color = ColorPalette.color29,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
