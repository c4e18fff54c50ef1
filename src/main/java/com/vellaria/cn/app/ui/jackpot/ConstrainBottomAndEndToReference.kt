/*
 * Lifts a composable 24dp above the parent's bottom and ends it 8dp before the reference's start
 * edge, so it sits on the reference's start side.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomAndEndToReference(
    private val reference: ConstrainedLayoutReference,
) {
    fun constrainBottomAndEndToReference(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 24.dp)
        constrainScope.end.linkTo(reference.start, margin = 8.dp)
    }
}
