/*
 * Draws one hero banner row of a lazy list from the promotion at the given index. It looks up that
 * item's player promotion and category list through the view model. It then shows a full-width
 * clickable box with a background image and a text overlay. Clicking builds a
 * HomeHeroBannerClickAction from those values and runs it. The overlay stacks the badge, subtext
 * and headline in a packed vertical chain.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import kotlin.jvm.internal.Ref
import functions.LazyItemContent
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Extracted from the HomeHeroBanner composable in HomeScreen.kt.
 */
class HeroBannerItemContent(private val list: List<PlayerPromotions>,
private val model: HomeViewModel,
private val controller: NavController,
private val onClick: (@Composable () -> Unit) -> Unit,
private val onRetry: () -> Unit,
private val slot: Int) : LazyItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int): Unit {
        // The index must lie within the list, or the list lookup throws.
        val item = list[index]
        val hasPromotionId = item.promotionId != null
        // allPromotions is empty if the promotion lookup gives null, its promotionId is null, or
        // getPromotionsByCategory returns null.
        val playerPromotion = model.getPlayerPromotionById(item.promotionId)
        val allPromotions = playerPromotion?.promotionId?.let {
            model.getPromotionsByCategory(it) ?: emptyList()
        } ?: emptyList()
        Box(

            modifier = with(scope) {
                Modifier
                    .semantics(mergeDescendants = false) {
                        HomeHeroBannerItemSemantics(hasPromotionId, item)(this)
                    }
                    .fillParentMaxWidth()
            }
                .clickable(
                    onClick = {
                        HomeHeroBannerClickAction(
                            hasPromotionId,
                            playerPromotion,
                            Ref.ObjectRef<List<CmsPromotionsCategory>>().also { it.element = allPromotions },
                            controller,
                            item,
                            model,
                            onClick,
                            onRetry
                        )()
                    }
                ),

            contentAlignment = Alignment.TopStart
        ) {
            // The URL is apiBaseUrl joined directly with the item's image path; bg_default is
            // shown on error, and FillBounds stretches without keeping the aspect ratio.
            AsyncImage(
                model = model.apiBaseUrl + item.heroBannerImageOnHomePage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = painterResource(R.drawable.bg_default),
                contentScale = ContentScale.FillBounds,
            )
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                val (badge, subtext, headline) = createRefs()

                createVerticalChain(badge, subtext, headline, chainStyle = ChainStyle.Packed)
                // This is a vertical guideline at half the width from the start edge; the
                // headline's end links to it.
                val bottomAnchor = createGuidelineFromStart(0.5f)
                val promoBadge = item.promoBadge
                // An item with a promotionId takes its texts only from the resolved promotion; if
                // that lookup gives null, both values are null even when the item's own fields are
                // set.
                val subtextVal = if (hasPromotionId) playerPromotion?.subtext1 else item.subtext1
                val headNameVal = if (hasPromotionId) playerPromotion?.promotionFriendlyName else item.headline

                // The badge is drawn only when its path is non-empty.
                if (!promoBadge.isNullOrEmpty()) {
                    AsyncImage(
                        model = model.apiBaseUrl + promoBadge,
                        contentDescription = null,
                        modifier = Modifier.constrainAs(badge) {
                            HomeHeroBannerTopConstraints(subtext)(this)
                        },
                        contentScale = ContentScale.Fit
                    )
                }

                if (!subtextVal.isNullOrEmpty()) {
                    Text(
                        text = subtextVal,
                        modifier = Modifier.constrainAs(subtext) {
                            HomeHeroBannerBottomConstraints(badge, headline, bottomAnchor)(this)
                        },
                        color = ColorPalette.palette.color14,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                        style = AppTypography.latoBold16
                    )
                }

                if (!headNameVal.isNullOrEmpty()) {
                    // For example, with a subtext shown the headline gets 2 lines, and without one
                    // it gets 3.
                    val maxAvailableLine = if (!subtextVal.isNullOrEmpty())  2 else 3

                    Text(
                        text = headNameVal,
                        modifier = Modifier.constrainAs(headline) {
                            // The goneMargin keeps the gap at 4dp even when the subtext reference
                            // counts as gone.
                            top.linkTo(subtext.bottom, margin = 4.dp, goneMargin = 4.dp)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start, margin = 24.dp)
                            end.linkTo(bottomAnchor)
                            height = Dimension.wrapContent
                            // fillToConstraints sets the width to the span between the 24dp start
                            // margin and the guideline, so long headlines wrap there.
                            width = Dimension.fillToConstraints
                        },
                        color = ColorPalette.palette.color36,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Clip,
                        maxLines = maxAvailableLine,
                        style = AppTypography.latoBold32
                    )
                }
            }
        }
    }
}
