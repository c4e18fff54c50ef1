/*
 * Places a content-sized element horizontally centred between the anchor and the parent's bottom,
 * at least 16dp below the anchor and 24dp above the bottom.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PageErrorFooterConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.constrainFooter()
    }

    fun ConstrainScope.constrainFooter() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(anchor.bottom, 16.dp)
        // Both vertical edges are linked and the height wraps, so spare space is split by the
        // default 0.5 bias.
        bottom.linkTo(parent.bottom, 24.dp)
        width = Dimension.wrapContent
        height = Dimension.wrapContent
    }
}
