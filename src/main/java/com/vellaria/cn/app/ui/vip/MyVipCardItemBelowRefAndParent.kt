/*
 * Constrains a ConstraintLayout child to sit 8dp below `above` and 16dp above the parent's bottom,
 * between the parent's start (12dp inset) and `trailing` (8dp gap).
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MyVipCardItemBelowRefAndParent(
        private val above: ConstrainedLayoutReference,
        private val trailing: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom, 8.dp)
        scope.bottom.linkTo(scope.parent.bottom, 16.dp)
        scope.start.linkTo(scope.parent.start, 12.dp)
        scope.end.linkTo(trailing.start, 8.dp)
        // Width fills the span between the 12dp start inset and `trailing`, not the content's own
        // width.
        scope.width = Dimension.fillToConstraints
    }
}
