/*
 * Constraint lambda that puts an element 32dp below the reference and spans it across the full
 * parent width with no side margins.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowReferenceFullWidthConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // goneMargin matches margin, so the 32dp gap stays the same when the reference is set
            // to gone.
            top.linkTo(reference.bottom, margin = 32.dp, goneMargin = 32.dp)
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            this.height = Dimension.wrapContent
            // Both sides are linked to the parent edges with zero margin, so the width equals the
            // parent's width.
            this.width = Dimension.fillToConstraints
        }
    }
}
