/*
 * Places a ConstraintLayout child 4dp under a given header reference, with 12dp margins on each
 * side of the parent and an 8dp gap to the parent's bottom.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constraint definition for value positioned below header
internal class ExchangeRateBelowHeaderConstraint(
    private val header: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(header.bottom, margin = 4.dp)
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            height = Dimension.wrapContent
            // fillToConstraints makes the width follow the start and end links instead of the
            // content, so long text stays inside the 12dp margins.
            width = Dimension.fillToConstraints
        }
    }
}
