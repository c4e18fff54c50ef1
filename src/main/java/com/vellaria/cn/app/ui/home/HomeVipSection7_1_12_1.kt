/*
 * Constraint block that places the composable right against the start of the given reference with
 * no gap. Top and bottom both link to the parent, so it is centered vertically.
 */
package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection7_1_12_1(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top)
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom)
        constrainScopeScope.end.linkTo(reference.start)
    }

}
