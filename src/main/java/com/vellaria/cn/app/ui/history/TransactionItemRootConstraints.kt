/*
 * Constraint block that pins a composable to the top of its parent and stretches it between the
 * parent's start and end edges.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TransactionItemRootConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        // A fixed 1 dp height turns the element into a thin strip along the item's top edge.
        scope.height = Dimension.value(1.dp)
    }
}
