/*
 * Draws a 1dp-wide vertical strip whose end touches shears' start and whose height spans the
 * parent minus 8dp at the top and bottom.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeVipSection9Constraints6(private val shears: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 8.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 8.dp)
        scope.end.linkTo(shears.start)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.value(1.dp)
    }
}
