/*
 * Pins a view 12 dp below the parent's top, between the parent's edges, at its content's own width
 * and height.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ESportsScreenTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With wrapContent width, the start and end links centre the view rather than stretch
            // it.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
