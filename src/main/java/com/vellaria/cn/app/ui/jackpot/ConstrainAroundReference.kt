/*
 * Pins a composable's top and bottom to the reference's top and bottom, so it shares the
 * reference's vertical span.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAroundReference(
    private val reference: ConstrainedLayoutReference,
) {
    fun constrainAroundReference(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(reference.bottom)
        // The 24dp is measured from the reference's start edge, not the parent's.
        constrainScope.start.linkTo(reference.start, margin = 24.dp)
        constrainScope.top.linkTo(reference.top)
    }
}
