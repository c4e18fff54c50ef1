/*
 * Positions an element in a ConstraintLayout against a given reference: 12 dp in from the parent's
 * start edge and 4 dp below the reference's bottom edge.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BelowReferenceConstraints(
    val reference: ConstrainedLayoutReference,
) {
    fun constrainBelowReference(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        constrainAs.top.linkTo(reference.bottom, margin = 4.dp)
    }
}
