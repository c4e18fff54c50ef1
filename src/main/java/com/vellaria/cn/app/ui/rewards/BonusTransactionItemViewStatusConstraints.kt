/*
 * Places an element 16dp below `above` and aligned to the parent end, sized to its content.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于上方元素下方 16dp、靠父布局右侧的约束。
 */
class BonusTransactionItemViewStatusConstraints(
    private val above: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only top and end are linked, so the element is neither centered vertically nor stretched
        // across the parent.
        scope.top.linkTo(above.bottom, margin = 16.dp)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.wrapContent
        scope.width = Dimension.wrapContent
    }
}
