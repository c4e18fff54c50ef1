/*
 * Constrains a promotion badge between the parent top and a reference's top, running from a
 * vertical anchor to 8 dp before the parent end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class PromoBadgeConstraint(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val promotions: PlayerPromotions,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Linking top to parent and bottom to the reference centers the fixed-height badge in that
        // gap.
        top.linkTo(parent.top)
        bottom.linkTo(reference.top)
        start.linkTo(anchor)
        end.linkTo(parent.end, margin = 8.dp)
        // The check is isNullOrEmpty, so a badge of only spaces stays visible, unlike the blank
        // check used for the subtext.
        visibility = if (promotions.promoBadge.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
        // A fixed 16 dp height; width fills from the anchor to the end margin, which needs both
        // horizontal links above.
        height = Dimension.value(16.dp)
        width = Dimension.fillToConstraints
    }
}
