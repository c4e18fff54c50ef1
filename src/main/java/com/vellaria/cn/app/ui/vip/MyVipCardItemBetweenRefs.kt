/*
 * Places a ConstraintLayout child on the same row as `leading`. Its top and bottom match
 * `leading`'s so it centres vertically against it, and it spans from 4dp after `leading` to 8dp
 * before `trailing`.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MyVipCardItemBetweenRefs(
        private val leading: ConstrainedLayoutReference,
        private val trailing: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(leading.top)
        scope.bottom.linkTo(leading.bottom)
        scope.start.linkTo(leading.end, 4.dp)
        scope.end.linkTo(trailing.start, 8.dp)
        scope.width = Dimension.fillToConstraints
    }
}
