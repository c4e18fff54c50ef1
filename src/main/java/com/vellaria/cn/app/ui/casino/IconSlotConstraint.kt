/*
 * Supplies a constrain block for a fixed 12dp square that sits below the first reference, ends at
 * the second reference's bottom, and lies horizontally between the second's end and the third's
 * start.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the icon slot in the grid item.
 */
internal class IconSlotConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Both vertical edges are linked while the height is fixed at 12dp, so the square is
            // placed within that span by the default bias rather than stretched to fill it.
            top.linkTo(first.bottom, margin = 4.dp)
            bottom.linkTo(second.bottom)
            start.linkTo(second.end, margin = 12.dp)
            end.linkTo(third.start, margin = 2.dp)
            width = Dimension.value(12.dp)
            height = Dimension.value(12.dp)
        }
    }
}
