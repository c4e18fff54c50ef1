/*
 * Lays out one promotion entry inside a ConstraintLayout: an image card, a headline and detail
 * text stacked as a packed vertical chain, a box of category content, and a status row. Headline
 * and detail both take a guideline placed at 45% of the width, and each one's constraints
 * reference the other's id. The status row joins a badge, chosen from the aggregated bonus status
 * and the promotion status, with a days-left label, and either one can be missing. The count and
 * visibleLine state is remembered here and handed to the category row content.
 */
package com.vellaria.cn.app.ui.promotions

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.utils.Utils

@Composable
fun ConstraintLayoutScope.PromotionItemConstraints(
    promotions: PlayerPromotions,
    context: Context,
    model: PromotionsViewModel,
    lineList: List<CmsPromotionsCategory>,
    onHelpersChanged: () -> Unit,
) {
    // Each of these ids is attached to exactly one composable below through constrainAs.
    val (imgCons, headlineCons, detailCons, dotsCons, statusCons) = createRefs()

    // This is a vertical guideline at 45% of the parent width, measured from the start edge, and
    // both the headline and detail constraint builders receive it.
    val anchor = createGuidelineFromStart(0.45f)
    // The packed style places headline and detail against each other with no gap, then positions
    // them as one block.
    createVerticalChain(headlineCons, detailCons, chainStyle = ChainStyle.Packed)

    Card(
        modifier = Modifier.constrainAs(imgCons, PromotionImageConstraints),
        shape = RoundedCornerShape(4.dp),
    ) {
        // PromotionImageContent returns a composable lambda, and the trailing () invokes it here
        // inside the card.
        PromotionImageContent(
            viewModel = model,
            promotions = promotions
        )()
    }

    // When promotionId is set, the friendly name is shown with no fallback to headline, so a null
    // friendly name gives "". The chosen text is uppercased.
    Text(
        modifier = Modifier.constrainAs(headlineCons, PromotionHeadlineConstraints(detailCons, anchor, promotions)),
        text = (if (promotions.promotionId != null)
            promotions.promotionFriendlyName else promotions.headline)?.uppercase() ?: "",
        color = ColorPalette.color14,
        style = AppTypography.montserratBold12,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )

    Text(
        modifier = Modifier.constrainAs(detailCons, PromotionDetailConstraints(headlineCons, anchor)),
        text = promotions.subtext1 ?: "",
        style = AppTypography.latoRegular10,
        color = ColorPalette.color14,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )

    // Both counters start at 0 and are kept across recompositions of this item by remember.
    val count = remember {
        mutableIntStateOf(0)
    }
    val visibleLine = remember {
        mutableIntStateOf(0)
    }
    // n is read from lineList on every composition, so it follows the current list.
    val n = lineList.size
    Box(
        modifier = Modifier.constrainAs(dotsCons, PromotionEdgeConstraints),
        contentAlignment = Alignment.TopStart
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // The returned lambda is invoked with the BoxWithConstraints scope, so it can see the
            // width available to this box.
            PromotionCategoryRowContent(count, visibleLine, lineList, n)(this)
        }
    }

    // The first matching branch wins. For example, status 5 with promotionStatus 1 gives claimed,
    // because that branch comes before recommended. Status 5 with a null promotionStatus and
    // recommended true gives recommended. Any other combination gives null, and then no badge is
    // drawn.
    val category = (promotions.iCoreAggregatedBonusStatus).let { iCoreAggregatedBonusStatus ->
        val promotionStatus = promotions.promotionStatus
        when {
            (iCoreAggregatedBonusStatus == 1 || iCoreAggregatedBonusStatus == 5) && (promotionStatus == 1 || promotionStatus == 3) -> {
                return@let CmsPromotionsCategory(
                    displayName = context.getString(R.string.claimed),
                    backgroundColor = "#7F7F7F",
                    textColor = "#FFFFFF"
                )
            }

            (iCoreAggregatedBonusStatus == 2) && (promotionStatus == 1 || promotionStatus == 3) -> {
                return@let CmsPromotionsCategory(
                    displayName = context.getString(R.string.active),
                    backgroundColor = "#21A556",
                    textColor = "#FFFFFF"
                )
            }

            (iCoreAggregatedBonusStatus == 5) && promotionStatus == null && promotions.recommended == true -> {
                return@let CmsPromotionsCategory(
                    displayName = context.getString(R.string.recommended),
                    backgroundColor = "#FFC356",
                    textColor = "#555555"
                )
            }

            else -> null
        }
    }

    // A null daysLeft gives "". Values above 90 give ongoing, for example 120. A value of 0 with
    // no bonusExpirationDate also gives ongoing. Anything else, including 0 with a date, 7, or a
    // negative number, is formatted into days_left.
    val daysLeft: String = (promotions.daysLeft).let {
        when {
            it == null -> {
                return@let ""
            }

            it > 90 || (it == 0 && promotions.bonusExpirationDate == null) -> {
                return@let stringResource(R.string.ongoing)
            }

            else -> {
                return@let stringResource(R.string.days_left, it)
            }
        }
    }


    // The category is wrapped in a Ref.ObjectRef and passed to the label constraint builder
    // together with the daysLeft text.
    Row(
        modifier = Modifier
            .constrainAs(statusCons, PromotionLabelConstraints(daysLeft, Ref.ObjectRef<CmsPromotionsCategory>().apply { element = category })),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge and its 5dp spacer appear only when a category was chosen. Without a badge,
        // the days-left box starts at the row's start.
        category?.let {
            Box(
                Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .background(Utils.colorFromString(it.backgroundColor, "#EF4343")),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = it.displayName ?: "",
                    modifier = Modifier.padding(
                        start = 4.dp,
                        top = 3.dp,
                        end = 4.dp,
                        bottom = 3.dp
                    ),
                    color = Utils.colorFromString(it.textColor),
                    style = AppTypography.montserratBold8,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
        }

        // An empty daysLeft, which comes from a null days value, hides the whole clock box.
        if (daysLeft.isNotBlank())
            Box(
                Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.color11),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // requiredSize keeps the clock icon at 8dp even when the incoming constraints
                    // differ.
                    Image(
                        painter = painterResource(id = R.drawable.ic_clock),
                        contentDescription = "clock icon",
                        modifier = Modifier.requiredSize(8.dp),
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = daysLeft,
                        color = ColorPalette.color04,
                        style = AppTypography.montserratBold8,
                    )
                }
            }
    }
}
