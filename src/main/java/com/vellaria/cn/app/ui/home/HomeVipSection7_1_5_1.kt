/*
 * Constraint block that places the composable 12dp before the start of the given reference and
 * 12dp below the parent's top. It has no bottom link, so it stays at the top.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection7_1_5_1(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.end.linkTo(reference.start, 12.dp)
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top, 12.dp)
    }

}
