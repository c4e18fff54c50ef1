/*
 * Centres an element vertically in its parent and pins its end edge 8 dp in from the parent's end.
 */
package com.vellaria.cn.app

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object EndTopConstraint: (ConstrainScope) -> Unit {
    override fun invoke(rightRef: ConstrainScope) {
        rightRef.apply {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 8.dp)
            top.linkTo(parent.top)
        }
    }
}
