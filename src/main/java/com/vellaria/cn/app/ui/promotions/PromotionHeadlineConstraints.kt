/*
 * Constraint block that places a headline element between the parent's top and a referenced
 * image's top. It spans from a vertical guideline to 8 dp before the parent's end and is laid out
 * only when the promotion has text to show.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class PromotionHeadlineConstraints(val image: ConstrainedLayoutReference, val guideLine: ConstraintLayoutBaseScope.VerticalAnchor, val promotions: PlayerPromotions) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(image.top)
            start.linkTo(guideLine)
            end.linkTo(parent.end, margin = 8.dp)
            // Visible if either the friendly name or the headline is non-empty. For example, a
            // null name with a set headline stays visible, while both null or empty gives Gone.
            visibility =
                if (promotions.promotionFriendlyName.isNullOrEmpty().not() || promotions.headline.isNullOrEmpty().not())
                    Visibility.Visible
                else
                    Visibility.Gone
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
