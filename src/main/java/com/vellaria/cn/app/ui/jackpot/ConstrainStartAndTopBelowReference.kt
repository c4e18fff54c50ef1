/*
 * Places a composable 12dp in from the parent's start and 12dp below the reference's bottom edge.
 * The reference sets only the vertical position.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainStartAndTopBelowReference(
    private val reference: ConstrainedLayoutReference,
) {
    fun constrainStartAndTopBelowReference(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 12.dp)
        constrainScope.top.linkTo(reference.bottom, margin = 12.dp)
    }
}
