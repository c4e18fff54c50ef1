/*
 * Centers a child vertically and pins its end flush to the parent's end; it holds no references,
 * so the companion keeps one reusable instance.
 */
package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope

class HomeVipSection9Constraints9 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }
    private fun applyConstraints(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }

    companion object {
        val instance = HomeVipSection9Constraints9()
    }
}
