/*
 * Constraint block that places a composable at the parent's top-start corner, inset 12 dp on each
 * side. invoke delegates, so the object serves as a constrainAs lambda.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object LatestResultsConstraintStart : (ConstrainScope) -> Unit {

    fun constrainStartTop(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 12.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
    }

    override operator fun invoke(constrainAs: ConstrainScope) = Unit.also {
        constrainStartTop(constrainAs)
    }
}
