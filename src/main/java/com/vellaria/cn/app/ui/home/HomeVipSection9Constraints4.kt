/*
 * Places a child 12dp above the parent's bottom and 12dp before cardBackground's start, and leaves
 * its top and width unlinked, so it keeps its measured size.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection9Constraints4(private val cardBackground: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        scope.end.linkTo(cardBackground.start, margin = 12.dp)
    }
}
