/*
 * Draws the product's tag text in the latoBold10 style, padded 8dp at the sides and 3dp above and
 * below. Its color comes from passing the tag's textColor string to Utils.colorFromString.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.ProductDetails
import com.vellaria.cn.app.utils.Utils
import app.analytics2.UiState
import app.theme.AppTypography

class TagTextLambda(
    private val productDetailsState: UiState<ProductDetails>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast requires UiState.Success and throws otherwise. After it, productDetailsState is
        // smart-cast, so the color lookup below reads data without a second cast. A missing tag or
        // missing text shows as an empty string.
        Text(
            text = (productDetailsState as UiState.Success).data.tag?.text.orEmpty(),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            color = Utils
                .colorFromString(
                    productDetailsState.data.tag?.textColor
                ),
            style = AppTypography.latoBold10
        )
    }
}
