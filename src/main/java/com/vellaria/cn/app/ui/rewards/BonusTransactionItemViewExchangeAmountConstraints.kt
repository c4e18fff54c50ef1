/*
 * Places an element 8dp below `above`, 12dp above the parent bottom and 4dp after the end of
 * `trailing`, sized to its content.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于上方元素下方、紧随另一元素右侧的约束。
 */
class BonusTransactionItemViewExchangeAmountConstraints(
    private val above: ConstrainedLayoutReference,
    private val trailing: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom, margin = 8.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        // Only a start link is set horizontally, so the left edge sits at trailing.end + 4dp
        // rather than being centered between two anchors.
        scope.start.linkTo(trailing.end, margin = 4.dp)
        scope.height = Dimension.wrapContent
        scope.width = Dimension.wrapContent
    }
}
