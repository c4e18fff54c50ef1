/*
 * Constraint block placing an element in its parent's top-end corner, 12 dp from the top and end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val AccountVipTopEndConstraint: ConstrainScope.() -> Unit = {
    constrainTopEndWithPadding()
}

internal fun ConstrainScope.constrainTopEndWithPadding() {
    end.linkTo(parent.end, margin = 12.dp)
    top.linkTo(parent.top, margin = 12.dp)
}
