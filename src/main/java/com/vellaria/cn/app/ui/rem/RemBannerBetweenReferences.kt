/*
 * Constrains a banner to fill the horizontal gap between two sibling references, with a 12.dp
 * margin on each side. Its top and bottom link to the parent's top and bottom, which centers it
 * vertically.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RemBannerBetweenReferences(
    private val rightNeighbor: ConstrainedLayoutReference,
    private val leftNeighbor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainBannerBetweenReferences(scope)
    }

    private fun constrainBannerBetweenReferences(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(rightNeighbor.start, 12.dp)
            start.linkTo(leftNeighbor.end, 12.dp)
            top.linkTo(parent.top)
            // fillToConstraints sets the width to the span from leftNeighbor's end to
            // rightNeighbor's start, minus both margins. For example, a 200.dp gap gives a 176.dp
            // banner.
            width = Dimension.fillToConstraints
        }
    }
}
