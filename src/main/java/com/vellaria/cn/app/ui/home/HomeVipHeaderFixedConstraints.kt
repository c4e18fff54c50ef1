/*
 * Produces the same layout as HomeVipHeaderConstraints: a 1dp-wide strip ending at the anchor's
 * start, filling the parent's height inside 8dp top and bottom margins.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal class HomeVipHeaderFixedConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 8.dp)
            bottom.linkTo(parent.bottom, 8.dp)
            end.linkTo(anchor.start)
            // With fillToConstraints, a 40dp-tall parent leaves 40 - 16 = 24dp of height for this
            // strip.
            height = Dimension.fillToConstraints
            width = Dimension.value(1.dp)
        }
    }
}
