/*
 * Pins an element to the parent's top-end corner, inset 8dp from both the top and end edges.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object MyWalletItemViewEndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        layoutConstraints(constrainScope)
    }

    private fun layoutConstraints(constrainScope: ConstrainScope) =
        constrainScope.apply {
            top.linkTo(parent.top, margin = 8.dp)
            end.linkTo(parent.end, margin = 8.dp)
        }
}
