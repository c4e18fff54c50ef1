/*
 * Constraint block that spans the parent's full height and runs horizontally from the parent start
 * to the start of the given reference.
 */
package com.vellaria.cn.app.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBesideReferenceBlock(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainBesideReference(constrainAs)
    }

    private fun constrainBesideReference(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(reference.start)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // fillToConstraints makes the width fill the gap between start and reference instead of
        // wrapping content. The item therefore narrows as the reference grows.
        constrainAs.width = Dimension.fillToConstraints
    }
}
