/*
 * Places a subtitle element between the reference's bottom and the parent's bottom, starting at a
 * vertical anchor and ending 4 dp before the parent's end.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraints(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(reference.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(anchor)
            end.linkTo(parent.end, margin = 4.dp)

            height = Dimension.wrapContent
            // fillToConstraints makes the width run exactly from the anchor to that end margin, so
            // long text wraps within that span.
            width = Dimension.fillToConstraints
        }
    }
}
