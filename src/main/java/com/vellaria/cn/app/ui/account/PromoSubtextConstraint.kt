/*
 * Constrains promotion subtext below a reference and above the parent bottom, running from a
 * vertical anchor to 8 dp before the parent end, and hides it when there is no subtext.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class PromoSubtextConstraint(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val promotions: PlayerPromotions,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(reference.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(anchor)
        end.linkTo(parent.end, margin = 8.dp)
        // isNullOrBlank treats whitespace-only text such as two spaces as absent, so that subtext
        // is hidden.
        visibility = if (promotions.subtext1.isNullOrBlank()) Visibility.Gone else Visibility.Visible
        // Height wraps the text, while width fills the span between the anchor and the end margin,
        // so both horizontal links must stay set.
        height = Dimension.wrapContent
        width = Dimension.fillToConstraints
    }
}
