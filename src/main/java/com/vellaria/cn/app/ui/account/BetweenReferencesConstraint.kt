/*
 * Supplies a constrainAs block that places an element between the parent top and the first
 * reference's top edge, ending 4 dp before the second reference's start edge.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BetweenReferencesConstraint(
        private val `$reference`: ConstrainedLayoutReference,
        private val `$reference2`: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = this.constrainBetweenReferences(constrainAs)

    private fun constrainBetweenReferences(constrainAs: ConstrainScope) {
        (constrainAs).apply {
            bottom.linkTo(`$reference`.top)
            // No start link is set, so horizontally the element sits against the second reference
            // instead of being centred.
            end.linkTo(`$reference2`.start, margin = 4.dp)
            top.linkTo(parent.top)
        }
    }
}
