/*
 * Supplies ConstraintLayout rules that place a composable above one reference and to the left of
 * another, in the band between the parent top and the first reference's top.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SportsMFeedsBetweenConstraint(
    private val reference: ConstrainedLayoutReference,
    private val other: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = p1.constrainBetweenRefsAndParent()

    private fun ConstrainScope.constrainBetweenRefsAndParent() {
        bottom.linkTo(anchor = reference.top)
        end.linkTo(
            anchor = other.start,
            margin = 8.dp,
        )
        start.linkTo(
            anchor = parent.start,
            margin = 12.dp,
        )
        top.linkTo(anchor = parent.top)
        // The width fills the span from 12dp past the parent start to 8dp before other.start, so
        // the item narrows as other widens.
        width = Dimension.fillToConstraints
    }
}
