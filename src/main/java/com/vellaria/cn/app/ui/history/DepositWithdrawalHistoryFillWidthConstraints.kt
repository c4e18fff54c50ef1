/*
 * Places a layout item 8 dp below the referenced item, anchored at the parent's start and end
 * edges so it spans the parent's width. The class wraps this as a (ConstrainScope) -> Unit that
 * can be passed wherever a ConstrainScope block is expected.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DepositWithdrawalHistoryFillWidthConstraints(
    private val reference: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyFillWidthConstraints(constrainScope, reference)
    }
}

private fun applyFillWidthConstraints(
    constrainScope: ConstrainScope,
    reference: ConstrainedLayoutReference
) {
    constrainScope.top.linkTo(reference.bottom, margin = 8.dp)
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    // fillToConstraints takes its width from the start and end links above, so both links are
    // needed; the height still follows the content.
    constrainScope.width = Dimension.fillToConstraints
    constrainScope.height = Dimension.wrapContent
}
