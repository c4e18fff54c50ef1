/*
 * Anchors a composable to the parent's top-start corner, with 12dp of horizontal inset. It has no
 * end or bottom links and sets no size.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ProductDetailsStartTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainStartTop(constrainAs)

    private fun constrainStartTop(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 12.dp)
            // The top link has no margin, so the element sits flush with the parent's top edge.
            top.linkTo(parent.top)
        }
    }
}
