/*
 * Positions a composable to the left of a reference with its top 6dp below the reference's top,
 * filling from 12dp past the parent start to 8dp before the reference.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SportsMFeedsItemStartConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = p1.constrainToRefStartAndTop()

    private fun ConstrainScope.constrainToRefStartAndTop() {
        end.linkTo(
            anchor = reference.start,
            margin = 8.dp,
        )
        start.linkTo(
            anchor = parent.start,
            margin = 12.dp,
        )
        // Only the top edge is linked vertically, so a taller item extends downward from this
        // anchor.
        top.linkTo(
            anchor = reference.top,
            margin = 6.dp,
        )
        width = Dimension.fillToConstraints
    }
}
