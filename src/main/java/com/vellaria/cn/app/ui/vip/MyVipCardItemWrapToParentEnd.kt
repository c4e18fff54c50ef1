/*
 * Pins a wrap-sized ConstraintLayout child 12dp in from the parent's end. Linking both top and
 * bottom to the parent centres it vertically.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object MyVipCardItemWrapToParentEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end, 12.dp)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
