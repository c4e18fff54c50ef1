/*
 * Returns a ConstrainScope lambda that places a child 2.dp under the reference, bounded below by
 * the parent; it sets the same constraints as LiveCasinoProviderItemBelowConstraint.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 位于参照元素正下方，宽度与参照元素对齐

internal fun LiveCasinoProviderItemSecondBelowConstraint(
    reference: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(reference.bottom, margin = 2.dp)
        bottom.linkTo(parent.bottom)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        height = Dimension.wrapContent
        // Height wraps the content, while width spans the reference's start-to-end edges.
        width = Dimension.fillToConstraints
    }
}
