/*
 * Pins a composable to the parent's top-end corner, 12dp in from the end edge and flush with the
 * top.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 右上角对齐父布局，末端间距 12dp。 */
object TopEndCornerConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end, 12.dp)
            top.linkTo(parent.top)
        }
    }
}
