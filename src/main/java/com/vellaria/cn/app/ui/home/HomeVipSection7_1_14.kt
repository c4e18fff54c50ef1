/*
 * Constraint block that pins the composable to the parent's end edge. Top and bottom both link to
 * the parent, so it is centered vertically; it takes no reference.
 */
package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope

class HomeVipSection7_1_14: (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top)
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom)
        constrainScopeScope.end.linkTo(constrainScopeScope.parent.end)
    }

}
