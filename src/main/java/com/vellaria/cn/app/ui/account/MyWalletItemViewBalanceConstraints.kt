/*
 * Places the balance element 4dp under a reference element's bottom and 12dp above the parent's
 * bottom; no horizontal links are set here.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MyWalletItemViewBalanceConstraints(
    private val it: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        positionBalanceTextView(constrainScope)
    }

    private fun positionBalanceTextView(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom, margin = 12.dp)
            top.linkTo(it.bottom, margin = 4.dp)
            // wrapContent sizes the width to the element's own content rather than to any
            // constraints.
            width = Dimension.wrapContent
        }
    }
}
