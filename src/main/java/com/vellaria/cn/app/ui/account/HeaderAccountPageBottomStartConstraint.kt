/*
 * Pins an element to the parent's bottom-start corner, inset 12dp from each of those edges.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object HeaderAccountPageBottomStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        layoutConstraints(constrainScope)
    }

    /**
     * The expression body returns the scope from apply, and invoke discards it, so only the links
     * matter.
     */
    private fun layoutConstraints(constrainScope: ConstrainScope) =
        constrainScope.apply {
            start.linkTo(parent.start, margin = 12.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
        }
}
