/*
 * Constrains a contact element to fill the gap between two sibling references, with an 8.dp margin
 * on each side. Its top and bottom link to the parent, which centers it vertically.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RemContactBetweenReferences(
    private val rightNeighbor: ConstrainedLayoutReference,
    private val leftNeighbor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainContactBetweenReferences(scope)
    }

    private fun constrainContactBetweenReferences(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(rightNeighbor.start, 8.dp)
            start.linkTo(leftNeighbor.end, 8.dp)
            top.linkTo(parent.top)
            // The width becomes the space between leftNeighbor's end and rightNeighbor's start,
            // minus both 8.dp margins. For example, a 100.dp gap gives an 84.dp element.
            width = Dimension.fillToConstraints
        }
    }
}
