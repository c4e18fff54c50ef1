/*
 * Pins a ConstraintLayout child 24dp below bottomRef and 12dp from the parent's start.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRefAtStart(private val bottomRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.constrainBelowRefAtStart()
    }

    /**
     * No end, width or height is set, so the child keeps its wrap-content size and has no bound on
     * its end side.
     */
    private fun ConstrainScope.constrainBelowRefAtStart() {
        top.linkTo(bottomRef.bottom, 24.dp)
        start.linkTo(parent.start, 12.dp)
    }
}
