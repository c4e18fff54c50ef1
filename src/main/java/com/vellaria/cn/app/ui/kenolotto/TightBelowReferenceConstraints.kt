/*
 * Places an element 12 dp from the parent's start and 2 dp below the reference's bottom, a closer
 * gap than the 4 dp one used elsewhere.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TightBelowReferenceConstraints(
    val reference: ConstrainedLayoutReference,
) {
    fun constrainBelowReferenceTight(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        constrainAs.top.linkTo(reference.bottom, margin = 2.dp)
    }
}
