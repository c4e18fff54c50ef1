/*
 * Stretches an element from 8.dp past leftNeighbor's end to 12.dp before the parent's end. It
 * keeps 12.dp margins from the parent's top and bottom.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RemOfflineBetweenReferences(private val leftNeighbor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainOfflineBetweenReferences(scope)
    }

    private fun constrainOfflineBetweenReferences(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, 12.dp)
            end.linkTo(parent.end, 12.dp)
            start.linkTo(leftNeighbor.end, 8.dp)
            top.linkTo(parent.top, 12.dp)
            // The width fills the remaining space. For example, if the neighbor ends at 60.dp in a
            // 300.dp parent, the element spans 68.dp to 288.dp, which is 220.dp.
            width = Dimension.fillToConstraints
        }
    }
}
