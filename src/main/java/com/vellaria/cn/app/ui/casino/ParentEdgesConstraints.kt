/*
 * Anchors a composable to the parent's top, bottom and end, centering it vertically against the
 * end edge.
 */
package com.vellaria.cn.app.ui.casino

import androidx.constraintlayout.compose.ConstrainScope

private object ParentEdgesConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
