/*
 * Places a value 4dp under a given label reference, spanning the parent width with 12dp side
 * margins and a 12dp gap to the parent's bottom.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Define the label constraint class
internal class RewardDetailsBelowLabelConstraint(
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(label.bottom, margin = 4.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            height = Dimension.wrapContent
            // fillToConstraints sizes the width from the start and end links rather than from the
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
