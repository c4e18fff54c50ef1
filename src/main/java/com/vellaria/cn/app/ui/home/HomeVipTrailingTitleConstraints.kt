/*
 * Places an element 12dp below the parent's top and 12dp before the anchor's start. With no bottom
 * link and no size set, it keeps its own measured size.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal class HomeVipTrailingTitleConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(anchor.start, 12.dp)
            top.linkTo(parent.top, 12.dp)
        }
    }
}
