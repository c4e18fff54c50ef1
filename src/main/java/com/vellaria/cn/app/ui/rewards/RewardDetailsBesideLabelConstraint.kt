/*
 * Places a value 4dp after the end of a given label and aligns it to the parent's top with a 12dp
 * margin. The value stretches to within 12dp of the parent's end.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Define the value constraint class with dependency
internal class RewardDetailsBesideLabelConstraint(
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(label.end, margin = 4.dp)
            end.linkTo(parent.end, margin = 12.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
