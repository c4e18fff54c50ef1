/*
 * Lays out an element to fill the parent's height and stretch horizontally from the parent's start
 * to 8 dp before the start of a given anchor.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BankAccountDetailsItemConstraints(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(anchor.start, margin = 8.dp)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.height = Dimension.wrapContent
        // fillToConstraints makes the width equal the gap between the parent's start and the
        // anchor, less the 8 dp margin, so long content stays inside that gap instead of
        // overlapping the anchor.
        constrainScope.width = Dimension.fillToConstraints
    }
}
