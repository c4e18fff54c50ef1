/*
 * Pins a bar to the top of its parent at full width with a fixed 56 dp height. The bar is Gone
 * whenever isHidden is true.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class HiddenVisibilityConstraint(private val isHidden: MutableState<Boolean>): (ConstrainScope) -> Unit {
    override fun invoke(rootRef: ConstrainScope) {
        rootRef.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            visibility = if (isHidden.value) Visibility.Gone else Visibility.Visible

            height = Dimension.value(56.dp)
            // fillToConstraints spans the width between the start and end links, so both links
            // above are needed for the bar to reach full width.
            width = Dimension.fillToConstraints

        }
    }
}
