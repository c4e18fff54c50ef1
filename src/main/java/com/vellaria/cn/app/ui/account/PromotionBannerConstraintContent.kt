/*
 * Composable that fills a ConstraintLayout scope with a promotion banner made of a hero image, a
 * badge, a title and a subtext. Both images load from viewModel.apiBaseUrl joined with a path
 * taken from the promotion. Badge, title and subtext form one vertical chain and are each placed
 * by a constraint object that receives the neighbouring refs, a shared guideline and the
 * promotion. A null useAltStyle selects the larger text styles, and any other value selects the
 * smaller ones.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.promotions.PromotionsViewModel
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Lays out the promotion banner's image, badge, title and subtext inside a ConstraintLayout.
 */
internal class PromotionBannerConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val seed: Int,
    private val onChanged: () -> Unit,
    private val promoId: Int?,
    private val index: Int,
    private val viewModel: PromotionsViewModel,
    private val promotions: PlayerPromotions,
    private val useAltStyle: Int?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All four refs are created up front so that each constraint object can link to its
        // neighbours before they are drawn.
        val (imageRef, badgeRef, titleRef, subtextRef) = scope.createRefs()
        // Guideline at 45% of the layout width, so on a 400 dp wide banner it sits 180 dp from the
        // start.
        val startGuide = scope.createGuidelineFromStart(0.45f)
        // A packed chain keeps badge, title and subtext together as one block with no gaps between
        // them.
        scope.createVerticalChain(badgeRef, titleRef, subtextRef, chainStyle = ChainStyle.Packed)

        AsyncImage(
            model = viewModel.apiBaseUrl + promotions.heroBannerImage,
            contentDescription = null,
            modifier = with(scope) {
                // The banner constraint is remembered per promoId, so it is rebuilt only when
                // promoId changes.
                Modifier
                    .constrainAs(imageRef, remember(promoId) { PromoBannerConstraint(promoId) })
            }.clip(RoundedCornerShape(4.dp)),
            error = painterResource(R.drawable.ic_invalid_promotion) ,
            contentScale = ContentScale.Crop
        )

        AsyncImage(
            model = viewModel.apiBaseUrl + promotions.promoBadge,
            contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .constrainAs(badgeRef, PromoBadgeConstraint(titleRef, startGuide, promotions))
            },
            alignment = Alignment.CenterStart
        )

        // Uses the friendly name when promotionId is set and the headline otherwise, then
        // uppercases it; "spin bonus" becomes "SPIN BONUS", and a null choice shows as empty.
        val title = if (promotions.promotionId != null) {
            promotions.promotionFriendlyName
        } else {
            promotions.headline
        }?.uppercase() ?: ""
        // The title gets 3 lines when the subtext is null or blank and 2 when it has text.
        Text(
            text = title,
            modifier = with(scope) {
                Modifier.constrainAs(
                    titleRef,
                    PromoTitleConstraint(badgeRef, subtextRef, startGuide, promotions)
                )
            },
            color = ColorPalette.color14,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (promotions.subtext1?.isNotBlank() == true) 2 else 3,
            style = if (useAltStyle == null) AppTypography.latoBold24 else AppTypography.montserratBold14
            )

            // The subtext is kept to one ellipsized line, and a null value shows as empty text
            // while it stays in the chain.
            Text(
            text = promotions.subtext1 ?: "",
            modifier = with(scope) {
                Modifier.constrainAs(subtextRef, PromoSubtextConstraint(titleRef, startGuide, promotions))
            },
            color = ColorPalette.color14,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (useAltStyle == null) AppTypography.latoRegular20 else AppTypography.latoRegular12,
            )
        }

    }
