/*
 * Draws a promotion banner inside a ConstraintLayout scope: a cropped remote image, plus a title
 * and subtitle stacked as a packed vertical chain. Each invoke resets the scope and recreates the
 * refs and a mid-width guideline. It then constrains the three children to them. All text and the
 * image path come from the PlayerPromotions held in state, read on each composition.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import app.theme.AppTypography
import app.theme.ColorPalette
import kotlin.jvm.internal.Lambda

class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val helpersHashCode: Int,
    private val onLayoutChanged: () -> Unit,
    private val model: PromotionsDetailsViewModel,
    private val state: MutableState<PlayerPromotions>
):
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Empties the scope of refs and helpers from any earlier pass, so the ones created below
        // start from a clean set.
        scope.reset()
        val (imageRef, titleRef, subtextRef) = scope.createRefs()
        // A guideline at half the width from the start edge, handed to both text constraint
        // objects.
        val vertical = scope.createGuidelineFromStart(0.5f)



        // The URL is the API base followed by the promotion's image path. A failed load shows the
        // invalid-promotion drawable instead.
        AsyncImage(
            model = "${model.apiBaseUrl}${state.value.image}",
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(imageRef, FullBannerConstraints) },
            error = painterResource(R.drawable.ic_invalid_promotion),
            contentScale = ContentScale.Crop
        )

        scope.createVerticalChain(titleRef, subtextRef, chainStyle = ChainStyle.Packed)

        Text(
            modifier = with(scope) {
                Modifier.constrainAs(
                    titleRef,
                    remember(subtextRef, vertical, state) { HeadlineConstraints(subtextRef, vertical, state) }
                )
            },
            text = (if (state.value.promotionId != null) {
                state.value.promotionFriendlyName
            } else state.value.headline)?.uppercase() ?: "",
            color = ColorPalette.color14,
            style = AppTypography.latoBold24,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2


        )

        Text(
            modifier = with(scope) {
                Modifier.constrainAs(
                    subtextRef,
                    remember(titleRef, vertical) { SubtitleConstraints(titleRef, vertical) }
                )
            },
            text = state.value.subtext1 ?: "",
            color = ColorPalette.color14,
            style = AppTypography.latoBold20,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2

        )



    }
}
