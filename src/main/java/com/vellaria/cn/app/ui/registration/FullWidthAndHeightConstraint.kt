/*
 * Constrain block that stretches an element across the parent's full width and from the parent's
 * top down to the bottom edge of a given reference.
 */
package com.vellaria.cn.app.ui.registration

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FullWidthAndHeightConstraint(private val bottomReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.constrainFullWidthAndHeight()

    private fun ConstrainScope.constrainFullWidthAndHeight() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        // The bottom follows the reference rather than the parent, so the element's height depends
        // on where that sibling ends.
        bottom.linkTo(bottomReference.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
