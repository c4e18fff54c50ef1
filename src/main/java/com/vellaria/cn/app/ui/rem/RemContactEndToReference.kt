/*
 * Places a contact element just before a neighbor reference and centers it vertically within the
 * parent.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RemContactEndToReference(private val neighbor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainContactEndToReference(scope)
    }

    private fun constrainContactEndToReference(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            // The end links to the neighbor's start, so the 8.dp margin is the gap between the
            // element and the neighbor.
            end.linkTo(neighbor.start, 8.dp)
            top.linkTo(parent.top)
        }
    }
}
