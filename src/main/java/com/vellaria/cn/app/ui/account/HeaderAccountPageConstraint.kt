/*
 * Constraint block that pins an element 12dp from its parent's start and top edges.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object HeaderAccountPageConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) = constrainHeaderPadding(constraintScope)

    /**
     * Only start and top are linked, so the end and bottom stay free and the element keeps its own
     * measured size.
     */
    private fun constrainHeaderPadding(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.top.linkTo(scope.parent.top, margin = 12.dp)
    }
}
