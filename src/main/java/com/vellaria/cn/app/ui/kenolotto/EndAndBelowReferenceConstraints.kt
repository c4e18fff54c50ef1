/*
 * Stretches an element across the parent with 12 dp insets on both sides and places it 2 dp below
 * the reference's bottom edge.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class EndAndBelowReferenceConstraints(
    val reference: ConstrainedLayoutReference,
) {
    fun constrainEndAndBelowReference(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 12.dp)
        constrainAs.top.linkTo(reference.bottom, margin = 2.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        // fillToConstraints makes the width the full span between the two parent links rather than
        // the content's own width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
