/*
 * Shows promotion category tags in a right-aligned row with 2dp gaps. On each composition it
 * writes the container's max width into maxWidthState, then a per-tag cap into itemWidthState, and
 * every tag's widthIn reads that cap. Each tag is a 16dp rounded box coloured from its category,
 * holding one line of text that ellipsizes past the cap.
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.utils.Utils

class PromotionTagsContent(
    private val maxWidthState: MutableIntState,
    private val itemWidthState: MutableIntState,
    private val categories: List<CmsPromotionsCategory>,
    private val categoryCount: Int,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            // maxWidth.value is in dp and is truncated, so 360.5dp is stored as 360.
            maxWidthState.intValue = maxWidth.value.toInt()
            // Each tag may take at most an equal share of the available width.
            itemWidthState.intValue = if (categories.isNotEmpty()) {
                // The divisor is categoryCount, not categories.size; 360 over 3 gives 120dp per
                // tag, and any remainder is dropped.
                maxWidthState.intValue / categoryCount
            } else {
                0
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                categories.forEach { category ->
                    val backgroundColor = Utils.colorFromString(category.backgroundColor, "#EF4343")
                    // The background comes after the clip and before the padding, so the colour
                    // fills the whole rounded box and the padding only insets the text, leaving
                    // 10dp of height for it.
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .widthIn(min = 0.dp, max = itemWidthState.intValue.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(backgroundColor)
                            .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        val textColor = Utils.colorFromString(category.textColor)
                        // A null displayName shows as empty text.
                        val text = category.displayName.orEmpty()
                        Text(
                            text = text,
                            color = textColor,
                            style = AppTypography.montserratBold8,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}
