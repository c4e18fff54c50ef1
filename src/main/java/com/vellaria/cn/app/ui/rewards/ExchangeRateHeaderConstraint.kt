/*
 * Pins a header to the top of its ConstraintLayout parent with 12dp margins on the top, start and
 * end, and is shared as a single stateless object.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Define the header constraint as an object
internal object ExchangeRateHeaderConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
