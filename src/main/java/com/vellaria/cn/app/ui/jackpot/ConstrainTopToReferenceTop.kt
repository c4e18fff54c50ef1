/*
 * Places a composable 8dp below the reference's top edge and centres it across the parent, with
 * both dimensions sized to content.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainTopToReferenceTop(
    private val reference: ConstrainedLayoutReference,
) {
    fun constrainTopToReferenceTop(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(reference.top, margin = 8.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // A wrapContent width with both start and end linked to the parent leaves spare space on
        // each side. The default bias splits that space equally, which centres the composable.
        constrainScope.width = Dimension.wrapContent
        constrainScope.height = Dimension.wrapContent
    }
}
