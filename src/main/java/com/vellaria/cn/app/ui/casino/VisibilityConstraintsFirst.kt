/*
 * Places an element 16 dp below the reference, stretched between the parent's start and end with a
 * wrap-content height, and shows it only while state1 is true; when false it is Gone and takes no
 * space.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class VisibilityConstraintsFirst(
    val reference: ConstrainedLayoutReference,
    val state1: MutableState<Boolean>,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.run {
            // goneMargin matches margin, so the gap stays 16 dp even when the reference is Gone.
            top.linkTo(reference.bottom, margin = 16.dp, goneMargin = 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            visibility = if (state1.value) Visibility.Visible else Visibility.Gone
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
