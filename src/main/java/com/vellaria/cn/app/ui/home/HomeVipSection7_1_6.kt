/*
 * Constraint block that anchors the composable to the parent's bottom-start corner, inset 12dp
 * from the bottom and start edges.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class HomeVipSection7_1_6: (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom, 12.dp)
        constrainScopeScope.start.linkTo(constrainScopeScope.parent.start, 12.dp)
    }

}
