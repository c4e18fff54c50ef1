/*
 * Places a composable 12dp in from the parent's end, vertically between the parent top and the
 * reference's top.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SportsMFeedsHeaderConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = p1.constrainAboveRefToParentEnd()

    private fun ConstrainScope.constrainAboveRefToParentEnd() {
        bottom.linkTo(anchor = reference.top)
        end.linkTo(
            anchor = parent.end,
            margin = 12.dp,
        )
        // There is no start link or width rule, so the item keeps its own width and sits against
        // the end edge.
        top.linkTo(anchor = parent.top)
    }
}
