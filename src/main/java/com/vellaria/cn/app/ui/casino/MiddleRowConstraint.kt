/*
 * Supplies a constrain block that stretches an element across the space to the right of the first
 * reference and to the left of the third, from the first reference's top down to 4dp above the
 * second's top.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the middle row in the grid item.
 */
internal class MiddleRowConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(first.top)
            bottom.linkTo(second.top, margin = 4.dp)
            start.linkTo(first.end, margin = 12.dp)
            end.linkTo(third.start, margin = 12.dp)
            // Only the width fills its constraints; the height is left at the default wrap
            // content, so the vertical links place the content and do not stretch it.
            width = Dimension.fillToConstraints
        }
    }
}
