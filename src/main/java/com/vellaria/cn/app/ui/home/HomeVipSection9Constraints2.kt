/*
 * Puts a child 12dp below the parent's top and ends it 12dp before title's start, so its position
 * across the row follows wherever title sits.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HomeVipSection9Constraints2(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.end.linkTo(title.start, margin = 12.dp)
        scope.top.linkTo(scope.parent.top, margin = 12.dp)
    }
}
