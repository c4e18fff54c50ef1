/*
 * Constraint block that stretches a child across the full parent width and places it 28dp below an
 * anchor, with height sized to its content.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBelowRef28(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(anchor.bottom, margin = 28.dp)
            // fillToConstraints takes the width from the parent start-to-end span, so the child
            // never grows wider than the parent.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
