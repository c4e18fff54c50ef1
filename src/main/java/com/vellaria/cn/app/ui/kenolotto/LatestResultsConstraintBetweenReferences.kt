/*
 * Constraint block that fills the width between two references. It starts 8 dp after
 * leftReference's end and ends 8 dp before rightReference's start. Its top and bottom follow
 * leftReference, so it spans that reference's height. invoke delegates to
 * constrainBetweenReferences.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LatestResultsConstraintBetweenReferences(
    private val leftReference: ConstrainedLayoutReference,
    private val rightReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    fun constrainBetweenReferences(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.start.linkTo(leftReference.end, 8.dp)
        constrainAs.top.linkTo(leftReference.top)
        constrainAs.end.linkTo(rightReference.start, 8.dp)
        constrainAs.bottom.linkTo(leftReference.bottom)
    }

    override operator fun invoke(constrainAs: ConstrainScope) = Unit.also {
        constrainBetweenReferences(constrainAs)
    }
}
