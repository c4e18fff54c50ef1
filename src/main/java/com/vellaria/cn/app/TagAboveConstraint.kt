/*
 * Places an item above an anchor, spanning the parent's width minus an 8dp end margin.
 */
package com.vellaria.cn.app

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TagAboveConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.constrainAboveAnchor()
    }

    private fun ConstrainScope.constrainAboveAnchor() {
        // The negative margin lets the item overlap the anchor's top edge by 23dp.
        bottom.linkTo(anchor.top, (-23).dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end, 8.dp)
    }
}
