/*
 * Supplies ConstraintLayout constraints as a function object that receives the ConstrainScope. It
 * places an element 8dp below `above`, 12dp above the parent bottom and flush with the parent
 * start, sized to its content.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于上方元素下方、贴近父布局底部和左侧的约束。
 */
class BonusTransactionItemViewAmountConstraints(
    private val above: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom, margin = 8.dp)
        // With both top and bottom linked and a wrapContent height, the element sits between the
        // two anchors when there is spare room instead of stretching.
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        scope.start.linkTo(scope.parent.start)
        scope.height = Dimension.wrapContent
        scope.width = Dimension.wrapContent
    }
}
