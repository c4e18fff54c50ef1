/*
 * Places an element 20dp below the anchor, centred horizontally and stretched to the parent's
 * width. As a function type it can be passed directly to Modifier.constrainAs.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PageErrorBodyConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.constrainBelowGap20()
    }

    fun ConstrainScope.constrainBelowGap20() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(anchor.bottom, 20.dp)
        // Width fills the span from parent start to end because both sides link there.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
    }
}
