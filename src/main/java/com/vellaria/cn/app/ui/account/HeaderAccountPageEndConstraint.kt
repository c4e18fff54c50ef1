/*
 * Pins an element to the parent's end edge with a 12dp margin and centres it vertically by linking
 * both its top and bottom to the parent.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object HeaderAccountPageEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainElementLayout(constrainScope)
    }

    private fun constrainElementLayout(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 12.dp)
        }
    }
}
