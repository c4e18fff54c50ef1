/*
 * Constraint block that places a composable directly under the reference. It spans the parent from
 * start to end and is pinned to the parent's bottom with a 4 dp margin. invoke delegates to the
 * method, so an instance can be passed as a constrainAs lambda.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LatestResultsConstraintBelowReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    fun constrainBelowReference(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(reference.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 4.dp)
    }

    override operator fun invoke(constrainAs: ConstrainScope) = Unit.also {
        constrainBelowReference(constrainAs)
    }
}
