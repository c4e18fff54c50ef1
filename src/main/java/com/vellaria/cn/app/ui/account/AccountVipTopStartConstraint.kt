/*
 * Constraint block placing an element in its parent's top-start corner, 12 dp from the top and
 * start edges.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val AccountVipTopStartConstraint: ConstrainScope.() -> Unit = {
    constrainTopStartWithPadding()
}

internal fun ConstrainScope.constrainTopStartWithPadding() {
    start.linkTo(parent.start, margin = 12.dp)
    top.linkTo(parent.top, margin = 12.dp)
}
