/*
 * Positions a composable to the left of a reference with its bottom 6dp above the reference's
 * bottom, filling from 12dp past the parent start to 8dp before the reference.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SportsMFeedsItemBottomConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = p1.constrainToRefStartAndBottom()

    private fun ConstrainScope.constrainToRefStartAndBottom() {
        end.linkTo(
            anchor = reference.start,
            margin = 8.dp,
        )
        start.linkTo(
            anchor = parent.start,
            margin = 12.dp,
        )
        // Only the bottom edge is linked vertically, so a taller item grows upward from this
        // anchor.
        bottom.linkTo(
            anchor = reference.bottom,
            margin = 6.dp,
        )
        width = Dimension.fillToConstraints
    }
}
