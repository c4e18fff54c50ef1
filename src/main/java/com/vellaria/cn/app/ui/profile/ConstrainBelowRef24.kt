/*
 * Constraint block that stretches a child across the full parent width and places it 24dp below an
 * anchor, with height sized to its content.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBelowRef24(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(anchor.bottom, margin = 24.dp)
            // fillToConstraints sizes the width to the span between the parent's start and end
            // edges linked above.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
