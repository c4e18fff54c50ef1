/*
 * Sizes an element to span horizontally from 12 dp after the parent's start to 3 dp before
 * leftHandSide's start, and places it 2 dp below topHandSide's bottom.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BetweenReferencesConstraints(
    val leftHandSide: ConstrainedLayoutReference,
    val topHandSide: ConstrainedLayoutReference,
) {
    fun constrainBetweenReferences(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(leftHandSide.start, margin = 3.dp)
        constrainAs.top.linkTo(topHandSide.bottom, margin = 2.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        // Width follows the start and end links, so the element resizes with leftHandSide's
        // position instead of wrapping its content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
