/*
 * Fills the space under the given toolbar reference: the top edge sits below the toolbar's bottom,
 * and the other edges sit on the parent.
 */
package com.vellaria.cn.app

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class WebViewTopConstraint(private val tolbar: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(rootRef: ConstrainScope) {
        rootRef.apply {
            top.linkTo(tolbar.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // fillToConstraints sizes the view to the gap between its links, so its height is the
            // parent's height minus everything above the toolbar's bottom.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
