/*
 * Constraint block for a full-width child that sits 24dp below an anchor and is also bounded by a
 * link 120dp above the parent's bottom.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class FillToBottomConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // goneMargin keeps the 24dp gap when the anchor is Gone.
            top.linkTo(anchor.bottom, margin = 24.dp, goneMargin = 24.dp)
            // Both top and bottom are linked and the height wraps content, so a shorter child sits
            // at the default vertical bias between the anchor and this bottom limit.
            bottom.linkTo(parent.bottom, margin = 120.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
