/*
 * Places an element 8dp below `above` and flush with the parent start, sized to its content. With
 * no bottom link, its vertical position follows only the reference and not the parent bottom.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于上方元素下方、靠父布局左侧的约束。
 */
class BonusTransactionItemViewDetailConstraints(
    private val above: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom, margin = 8.dp)
        scope.start.linkTo(scope.parent.start)
        scope.height = Dimension.wrapContent
        scope.width = Dimension.wrapContent
    }
}
