/*
 * Places a composable so its bottom sits 16dp above the reference's top edge, stretched across the
 * parent's width, with its height taken from its content.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowReferenceFillWidth(
    private val reference: ConstrainedLayoutReference,
) {
    fun constrainBelowReferenceFillWidth(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(reference.top, margin = 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.start.linkTo(constrainScope.parent.start)
        // With fillToConstraints the width comes from the two parent links above, so both are
        // needed for the composable to span the parent.
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.wrapContent
    }
}
