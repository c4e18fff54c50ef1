/*
 * Places an element 16 dp below the reference, filling the width between the parent's edges with a
 * wrap-content height, visible only while state1 is true and Gone otherwise, so it takes no space
 * when hidden.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class VisibilityConstraintsSecond(
    val reference: ConstrainedLayoutReference,
    val state1: MutableState<Boolean>,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.run {
            // With goneMargin equal to margin, the 16 dp offset holds whether or not the reference
            // is Gone.
            top.linkTo(reference.bottom, margin = 16.dp, goneMargin = 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            visibility = if (state1.value) Visibility.Visible else Visibility.Gone
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
