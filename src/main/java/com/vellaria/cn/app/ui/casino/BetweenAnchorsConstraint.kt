/*
 * Supplies a ConstraintLayout constrain block that places an element in the gap after the first
 * anchor and before the second, with its top and bottom matching the first anchor.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains an element between two anchors with flexible width.
 */
internal class BetweenAnchorsConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(first.top)
            bottom.linkTo(first.bottom)
            start.linkTo(first.end, margin = 2.dp)
            end.linkTo(second.start, margin = 12.dp)
            // fillToConstraints makes the width whatever remains between first.end plus 2dp and
            // second.start minus 12dp, so it shrinks or grows with the two anchors.
            width = Dimension.fillToConstraints
        }
    }
}
