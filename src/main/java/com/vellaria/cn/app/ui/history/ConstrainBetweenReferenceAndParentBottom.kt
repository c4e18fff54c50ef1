/*
 * Sets a composable 4 dp below a reference, spanning the parent's full width, with a 12 dp margin
 * above the parent bottom; each instance serves as a constrainAs block.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBetweenReferenceAndParentBottom(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, 4.dp)
            bottom.linkTo(parent.bottom, 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            // fillToConstraints stretches the width between the parent start and end links.
            width = Dimension.fillToConstraints
        }
    }
}
