/*
 * Centres an element vertically in its parent and pins its start edge 12 dp in from the parent's
 * start.
 */
package com.vellaria.cn.app

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomStartConstraint: (ConstrainScope) -> Unit {
    override fun invoke(typeRef: ConstrainScope) {
        typeRef.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
