/*
 * Constraint lambda that anchors an element to the parent's top edge, 12dp in from its start.
 * Width and height are not set here.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 0.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }
    }

    companion object {
        /**
         * Shared instance; the class holds no state.
         */
        val instance = TopStartConstraint()
    }
}
