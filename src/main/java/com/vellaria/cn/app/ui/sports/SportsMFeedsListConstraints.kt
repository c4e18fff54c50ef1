/*
 * Pins a composable 24dp above the parent's bottom and stretches it across the full parent width
 * with no side margins.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SportsMFeedsListConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = p1.constrainToParentBottomAndEdges()

    private fun ConstrainScope.constrainToParentBottomAndEdges() {
        // Without a top link, the height comes from the content and the item grows upward from
        // this margin.
        bottom.linkTo(
            anchor = parent.bottom,
            margin = 24.dp,
        )
        end.linkTo(anchor = parent.end)
        start.linkTo(anchor = parent.start)
        width = Dimension.fillToConstraints
    }
}
