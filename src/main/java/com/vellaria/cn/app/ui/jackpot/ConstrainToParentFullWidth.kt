/*
 * Docks a composable to the parent's top and stretches it between the parent's start and end. No
 * bottom link or height is set here.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainToParentFullWidth {
    fun constrainToParentFullWidth(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.width = Dimension.fillToConstraints
    }
}
