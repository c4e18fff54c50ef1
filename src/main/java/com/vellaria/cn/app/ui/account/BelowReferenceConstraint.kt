/*
 * Supplies a ConstraintLayout constrainAs block that fits an element between the parent's top and
 * the reference's top edge, inset 12 dp from the parent start.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowReferenceConstraint(
        private val `$reference`: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = this.constrainBelowReference(constrainAs)

    private fun constrainBelowReference(constrainAs: ConstrainScope) {
        (constrainAs).apply {
            // Because both top and bottom are linked, the element is centred vertically within
            // that span rather than pinned to either edge.
            bottom.linkTo(`$reference`.top)
            start.linkTo(parent.start, margin = 12.dp)
            top.linkTo(parent.top)
        }
    }
}
