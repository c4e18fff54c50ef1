/*
 * Pins an element to the parent's top-start corner, 16dp below the top and 12dp in from the start
 * edge.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object MyWalletItemViewTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        layoutConstraints(constrainScope)
    }

    private fun layoutConstraints(constrainScope: ConstrainScope) =
        constrainScope.apply {
            start.linkTo(parent.start, margin = 12.dp)
            top.linkTo(parent.top, margin = 16.dp)
        }
}
