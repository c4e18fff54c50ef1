/*
 * Centers a child vertically in the parent and puts its end flush against productSection's start;
 * with both top and bottom linked, a wrap-content height sits midway.
 */
package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection9Constraints7(private val productSection: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(productSection.start)
    }
}
