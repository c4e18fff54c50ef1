/*
 * Supplies a constrainAs block that fits an element between the parent top and the reference's top
 * edge, with its end 12 dp in from the parent end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndBelowReferenceConstraint(
        private val `$reference`: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = this.constrainEndBelowReference(constrainAs)

    private fun constrainEndBelowReference(constrainAs: ConstrainScope) {
        (constrainAs).apply {
            // This is the same vertical span as BelowReferenceConstraint, but anchored to the end
            // side instead of the start.
            bottom.linkTo(`$reference`.top)
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(parent.top)
        }
    }
}
