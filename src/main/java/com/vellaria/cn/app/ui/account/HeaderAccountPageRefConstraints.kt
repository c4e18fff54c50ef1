/*
 * Places an element 4dp after a reference element's end and centres it vertically on that
 * reference by linking its top and bottom to the reference's, the same constraints
 * HeaderAccountPageAltRefConstraints sets in another order.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeaderAccountPageRefConstraints(
    private val it: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        layoutConstraints(constrainScope)
    }

    private fun layoutConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(it.bottom)
            top.linkTo(it.top)
            start.linkTo(it.end, margin = 4.dp)
        }
    }
}
