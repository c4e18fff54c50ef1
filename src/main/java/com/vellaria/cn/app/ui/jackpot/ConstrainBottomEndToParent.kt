/*
 * Pins a composable to the parent's bottom-end corner, 24dp from the bottom and 16dp from the end.
 * As an object it holds no state.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainBottomEndToParent {
    fun constrainBottomEndToParent(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 24.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
    }
}
