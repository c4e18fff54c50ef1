/*
 * Constrain block that anchors an element to the parent's end and top edges and stretches it down
 * to the bottom edge of a given reference.
 */
package com.vellaria.cn.app.ui.registration

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EndTopBottomConstraint(private val bottomReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.constrainEndTopBottom()

    private fun ConstrainScope.constrainEndTopBottom() {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(bottomReference.bottom)
        // Height runs from the parent's top to the reference's bottom, so it tracks that sibling's
        // lower edge.
        height = Dimension.fillToConstraints
    }
}
