/*
 * Constraint block that links each edge of the composable to the same edge of the given reference.
 */
package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection7_1_10_1(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        // No size is set here, so the composable keeps its own size and is centered over the
        // reference.
        constrainScopeScope.top.linkTo(reference.top)
        constrainScopeScope.bottom.linkTo(reference.bottom)
        constrainScopeScope.end.linkTo(reference.end)
        constrainScopeScope.start.linkTo(reference.start)
    }

}
