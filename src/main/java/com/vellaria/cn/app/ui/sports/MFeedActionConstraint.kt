/*
 * Pins a composable's end 12 dp inside the parent's end and its top 8 dp below the given
 * reference's bottom. That reference must belong to the same ConstraintLayout, and the start edge
 * stays unlinked.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MFeedActionConstraint(
    private val constrainedLayoutReference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(anchor = parent.end, margin = 12.dp)
            top.linkTo(anchor = constrainedLayoutReference.bottom, margin = 8.dp)
        }
    }
}
