/*
 * Returns a ConstrainScope lambda that stacks a ConstraintLayout child under the given reference,
 * with the parent's bottom as its lower bound.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 位于参照元素正下方，宽度与参照元素对齐

internal fun LiveCasinoProviderItemBelowConstraint(
    reference: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(reference.bottom, margin = 2.dp)
        bottom.linkTo(parent.bottom)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        height = Dimension.wrapContent
        // Width stretches between the reference's start and end edges, so the child is exactly as
        // wide as the reference.
        width = Dimension.fillToConstraints
    }
}
