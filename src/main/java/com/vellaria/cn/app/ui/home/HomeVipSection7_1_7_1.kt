/*
 * Constraint block that anchors the composable 12dp above the parent's bottom and 12dp before the
 * start of the given reference. It sets no width or height.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection7_1_7_1(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom, 12.dp)
        constrainScopeScope.end.linkTo(reference.start, 12.dp)
    }

}
