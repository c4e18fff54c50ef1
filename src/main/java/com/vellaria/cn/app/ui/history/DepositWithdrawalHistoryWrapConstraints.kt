/*
 * Places a layout item 8 dp below the referenced item and aligns it to the parent's start edge,
 * sized to its own content in both directions. The class wraps this as a (ConstrainScope) -> Unit
 * that delegates to the top-level function.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DepositWithdrawalHistoryWrapConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyWrapConstraints(constrainScope, reference)
    }
}

private fun applyWrapConstraints(
    constrainScope: ConstrainScope,
    reference: ConstrainedLayoutReference
) {
    constrainScope.top.linkTo(reference.bottom, margin = 8.dp)
    // Only the start edge is linked, so the item sits at the start and does not stretch.
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.width = Dimension.wrapContent
    constrainScope.height = Dimension.wrapContent
}
