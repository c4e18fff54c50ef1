/*
 * Constraint block that centres a composable vertically on the reference, by linking its top and
 * bottom to the reference's top and bottom. It is pushed against the parent's end. invoke
 * delegates to constrainToReference.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LatestResultsConstraintToReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    fun constrainToReference(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(reference.bottom)
        constrainAs.top.linkTo(reference.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

    override operator fun invoke(constrainAs: ConstrainScope) = Unit.also {
        constrainToReference(constrainAs)
    }
}
