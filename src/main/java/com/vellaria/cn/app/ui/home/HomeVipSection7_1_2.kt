/*
 * Constraint block that anchors the composable to the parent's top-start corner, inset 12dp from
 * both the start and the top edges.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class HomeVipSection7_1_2: (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.start.linkTo(constrainScopeScope.parent.start, 12.dp)
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top, 12.dp)
    }
}
