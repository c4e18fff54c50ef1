/*
 * Draws one casino game tile inside a ConstraintLayout scope that the caller supplies. A 64 dp
 * game image fills the parent. A price label is pinned to the bottom, and
 * CasinoGamePriceLabelConstraints hides it when price is null. The image URL is the view model's
 * base URL joined to a path built from the game's external id. If the image fails to load, a
 * fallback drawable is shown.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import app.analytics2.ApiUrls
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.utils.Utils

class CasinoGameItemLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val layoutHash: Int,
    private val onDismiss: () -> Unit,
    private val viewModel: CasinoViewModel,
    private val game: Game,
    private val price: Double?,
    private val jackpotState: MutableDoubleState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The references are created from the caller's scope on each composition, and both views
        // are placed relative to the parent only.
        val (gameImageRef, priceLabelRef) = scope.createRefs()

        AsyncImage(
            model = viewModel.apiBaseUrl + ApiUrls.getCasinoGameImagePath(game.externalId),
            contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .size(64.dp)
                    .constrainAs(gameImageRef, CasinoGameItemConstrainToParent)
            },
            error = painterResource(R.drawable.ic_invalid_product),
            contentScale = ContentScale.FillBounds
        )

        // The constraints are rebuilt only when price changes, so recompositions caused by the
        // jackpot value reuse the same constraints object.
        val priceLabelConstraints = remember(price) {
            CasinoGamePriceLabelConstraints(price)
        }

        Text(
            text = "CNY ${if (price != null) Utils.formatCompactCurrency("CNY", jackpotState.doubleValue) else "0.0"}",
            modifier = with(scope) {
                Modifier
                    .constrainAs(priceLabelRef, priceLabelConstraints)
                    .background(ColorPalette.color56.copy(alpha = 0.85f))
                    .padding(horizontal = 8.dp, vertical = 1.5.dp)
            },
            color = ColorPalette.color29,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.latoBold6
        )
    }
}
