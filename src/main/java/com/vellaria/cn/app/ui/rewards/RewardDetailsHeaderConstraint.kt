/*
 * Fixes a 12dp by 12dp element in the parent's top-start corner with 12dp margins, as a single
 * stateless object reused wherever it is passed.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Define the icon constraint
internal object RewardDetailsHeaderConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
            height = Dimension.value(12.dp)
            width = Dimension.value(12.dp)
        }
    }
}
