/*
 * Anchors an element 12dp from the parent's top and start edges, and stretches its width to 4dp
 * short of the anchor's start edge.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal class HomeVipRowConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, 12.dp)
            end.linkTo(anchor.start, 4.dp)
            top.linkTo(parent.top, 12.dp)
            // The width comes from the two horizontal links. For example, with the parent's start
            // at 0 and the anchor at 200dp, the width is 200 - 4 - 12 = 184dp.
            width = Dimension.fillToConstraints
        }
    }
}
