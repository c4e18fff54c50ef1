/*
 * Places an element 4dp below the anchor, centred horizontally and stretched to the parent's
 * width. It can be passed directly to Modifier.constrainAs.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PageErrorTitleConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.constrainBelowGap4()
    }

    fun ConstrainScope.constrainBelowGap4() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(anchor.bottom, 4.dp)
        // Width fills the span from parent start to end because both sides link there.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
    }
}
