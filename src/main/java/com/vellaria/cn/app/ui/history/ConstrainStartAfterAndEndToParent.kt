/*
 * Lays out a composable 8 dp below one reference and 12 dp after the end of another, filling the
 * width up to the parent end.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainStartAfterAndEndToParent(
    private val reference: ConstrainedLayoutReference,
    private val startReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, 8.dp)
            // The start edge follows startReference, not reference, so vertical and horizontal
            // placement may come from different elements.
            start.linkTo(startReference.end, 12.dp)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
