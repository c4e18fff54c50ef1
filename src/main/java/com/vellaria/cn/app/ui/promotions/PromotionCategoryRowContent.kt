/*
 * Renders an end-aligned row of category badges inside a BoxWithConstraints, sized from the box's
 * width. Each invoke first writes the available width and a per-badge width into the two shared
 * MutableIntState holders. It then reads the per-badge width back as every badge's maximum width.
 * Anyone holding those states sees the values from the latest composition.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import kotlin.jvm.internal.Lambda

internal class PromotionCategoryRowContent(
    private val categoryWidth: MutableIntState,
    private val segmentWidth: MutableIntState,
    private val categories: List<CmsPromotionsCategory>,
    private val categoryCount: Int
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    @UiComposable
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        // maxWidth is a Dp whose float value is truncated, so 359.7.dp is stored as 359.
        categoryWidth.intValue = boxWithConstraintsScope.maxWidth.value.toInt()
        // The width is split by categoryCount, not by the list size. With 360 and a count of 3,
        // each badge may grow to 120 dp. An empty list gives 0.
        segmentWidth.intValue =
            if (categories.isNotEmpty()) categoryWidth.intValue / (categoryCount) else 0


        // Badges sit 2 dp apart and are packed toward the end edge, so a short list hugs that
        // side.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.End),
            verticalAlignment = Alignment.Top
        ) {
            for (category in categories) {
                // Each badge is 20 dp tall and at most one segment wide. Its background is parsed
                // from the category's color string, with a literal color passed as the second
                // argument.
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .widthIn(min = 0.dp, max = segmentWidth.intValue.dp)
                        .clip(RoundedCornerShape(2.dp)) // Clip the background
                        .background(
                            Utils.colorFromString(
                                category.backgroundColor,
                                "#EF4343"
                            )
                        )
                        .padding(horizontal = 8.dp, vertical = 3.dp), // Padding inside the Box
                    contentAlignment = Alignment.Center
                ) {
                    // The text is kept to one line with an ellipsis, so a long name is cut to fit
                    // the segment minus its padding. A null name shows as empty.
                    Text(
                        text = category.displayName ?: "",
                        color = Utils.colorFromString(category.textColor),
                        style = AppTypography.montserratBold10,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }

            }
        }
    }
}
