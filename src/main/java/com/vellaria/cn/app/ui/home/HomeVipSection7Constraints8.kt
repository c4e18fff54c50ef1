/*
 * Pins a ConstraintLayout child 12dp above the parent's bottom and 12dp before mindmap's start
 * when it is passed as a constrainAs block.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection7Constraints8(private val mindmap: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        scope.end.linkTo(mindmap.start, margin = 12.dp)
    }
}
