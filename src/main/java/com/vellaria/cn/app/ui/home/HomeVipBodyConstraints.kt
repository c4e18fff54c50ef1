/*
 * Stretches an element across from 12dp after the parent's start to 12dp before `beside`.
 * Vertically, its top is linked to the bottom of `below` and its bottom to the top of `above`.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal class HomeVipBodyConstraints(
    private val above: ConstrainedLayoutReference,
    private val beside: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(above.top)
            end.linkTo(beside.start, 12.dp)
            start.linkTo(parent.start, 12.dp)
            top.linkTo(below.bottom)
            // The width is the gap between the two horizontal links minus the margins. For
            // example, with the parent's start at 0 and `beside` at 200dp, the width is 176dp.
            width = Dimension.fillToConstraints
        }
    }
}
