/*
 * Constraint block that places a detail element directly below a referenced image, stretching from
 * a vertical guideline to 8 dp before the parent's end, with height sized to its content.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class PromotionDetailConstraints(
    val image: ConstrainedLayoutReference,
    val guideLine: ConstraintLayoutBaseScope.VerticalAnchor,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(image.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(guideLine)
            end.linkTo(parent.end, margin = 8.dp)
            height = Dimension.wrapContent
            // With fillToConstraints, the width fills whatever span the guideline and end margin
            // leave.
            width = Dimension.fillToConstraints
        }
    }
}
