/*
 * Constrains a promotion title between the bottom of one reference and the top of another, running
 * from a vertical anchor to 8 dp before the parent end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.PlayerPromotions

/**
 * reference sits above the title and reference1 below it.
 */
internal class PromoTitleConstraint(
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val promotions: PlayerPromotions,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(reference.bottom)
        bottom.linkTo(reference1.top)
        start.linkTo(anchor)
        end.linkTo(parent.end, margin = 8.dp)
        // Hidden only when both promotionFriendlyName and headline are null or empty; either one
        // with text keeps it visible, and whitespace counts as text here.
        visibility =
            if (promotions.promotionFriendlyName.isNullOrEmpty() && promotions.headline.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
        // A wrapped height shorter than the gap leaves the title centered between the two
        // references.
        height = Dimension.wrapContent
        width = Dimension.fillToConstraints
    }
}
