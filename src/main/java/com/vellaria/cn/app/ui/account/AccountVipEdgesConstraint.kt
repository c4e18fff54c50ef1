/*
 * Constraint block that anchors an element to its parent's top, with width filling the parent from
 * start to end.
 */
package com.vellaria.cn.app.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private val AccountVipEdgesConstraint = fun ConstrainScope.() {
    constrainToParentEdges()
}

private fun ConstrainScope.constrainToParentEdges() {
    end.linkTo(parent.end)
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    width = Dimension.fillToConstraints
}
