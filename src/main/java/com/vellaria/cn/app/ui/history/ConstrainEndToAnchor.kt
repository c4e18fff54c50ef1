/*
 * Puts a composable 16 dp below a reference, stretching from the parent start to a vertical anchor
 * that the caller supplies, such as a guideline or barrier.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainEndToAnchor(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(anchor)
            height = Dimension.wrapContent
            // Width fills the span between the parent start and the anchor, so moving the anchor
            // resizes the composable.
            width = Dimension.fillToConstraints
        }
    }
}
