/*
 * Stretches a composable between the parent's start and end with a 12 dp inset on each side, and
 * places it 16 dp below the given reference's bottom. With fillToConstraints, a 360 dp parent
 * gives a width of 360 − 12 − 12 = 336 dp.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MFeedContentConstraint(
    private val constrainedLayoutReference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(anchor = parent.end, margin = 12.dp)
            start.linkTo(anchor = parent.start, margin = 12.dp)
            top.linkTo(anchor = constrainedLayoutReference.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
