/*
 * Places a child at the parent's top-start corner with a 12dp inset on both sides; since it holds
 * no references, the companion keeps one reusable instance.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class HomeVipSection9Constraints1 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.top.linkTo(scope.parent.top, margin = 12.dp)
    }

    companion object {
        val instance = HomeVipSection9Constraints1()
    }
}
