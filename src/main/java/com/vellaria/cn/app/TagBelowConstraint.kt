/*
 * Places an item directly under an anchor, spanning the parent's full width.
 */
package com.vellaria.cn.app

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TagBelowConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.constrainBelowAnchor()
    }

    private fun ConstrainScope.constrainBelowAnchor() {
        // The negative margin tucks the item's top 1dp up into the anchor's bottom edge.
        top.linkTo(anchor.bottom, -1.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
