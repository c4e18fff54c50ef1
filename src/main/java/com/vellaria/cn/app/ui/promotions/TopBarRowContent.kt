/*
 * Composable lambda object that renders a top bar row with a back-arrow image, a fixed gap and a
 * single-line uppercase title. Tapping the arrow navigates to a route, and the title comes from
 * the promotion in the shared state. The title is read through state.value inside the composable,
 * so it recomposes whenever that state is given a new promotion.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class TopBarRowContent(
    private val state: MutableState<PlayerPromotions>,
    private val controller: NavController,
    private val route: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        // The inner Row fills all the space it is given. The arrow sits at the start, the title
        // takes the rest, and both are centred vertically.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the 12 dp arrow image is clickable, and tapping it navigates the controller to
            // route.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_left_white),
                contentDescription = "icon left white",
                alignment = Alignment.Center,
                modifier = Modifier
                    .size(12.dp)
                    .clickable(
                        onClick = NavigateToPromotionsOnClick(controller, route)
                    )
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Promotions with an id show their friendly name, others their headline
            Text(
                text = (if (state.value.promotionId != null) {
                    state.value.promotionFriendlyName
                } else {
                    state.value.headline
                })?.uppercase() ?: "",
                modifier = Modifier.fillMaxSize(),
                color = ColorPalette.palette.color14,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.latoBold
            )
        }
    }
}
