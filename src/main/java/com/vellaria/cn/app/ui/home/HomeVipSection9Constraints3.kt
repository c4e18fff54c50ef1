/*
 * Anchors a child to the parent's bottom-start corner with 12dp margins; it needs no references,
 * so the companion holds a single reusable instance.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class HomeVipSection9Constraints3 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
    }

    companion object {
        val instance = HomeVipSection9Constraints3()
    }
}
