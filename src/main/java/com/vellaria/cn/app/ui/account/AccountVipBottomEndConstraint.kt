/*
 * Constraint block that pins an element to its parent's bottom, inset 12 dp from start and end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class AccountVipBottomEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.constrainBottomAndEndWithPadding()

    private fun ConstrainScope.constrainBottomAndEndWithPadding() {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end, margin = 12.dp)
        start.linkTo(parent.start, margin = 12.dp)
        // Stretches the width across the space between the start and end links instead of wrapping
        // content.
        width = Dimension.fillToConstraints
    }
}
