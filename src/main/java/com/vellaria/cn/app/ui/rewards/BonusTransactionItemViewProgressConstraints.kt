package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于上方元素下方 8dp、靠父布局右侧的约束。
 */
class BonusTransactionItemViewProgressConstraints(
    private val above: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Same as BonusTransactionItemViewDetailConstraints but on the end side: an 8dp gap below
        // above, anchored to the parent end.
        scope.top.linkTo(above.bottom, margin = 8.dp)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.wrapContent
        scope.width = Dimension.wrapContent
    }
}
