/*
 * Places an element 16dp below `above`, stretched from the parent start to 8dp before the start of
 * `trailing`.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于上方元素下方、宽度延伸至右侧元素的约束。
 */
class BonusTransactionItemViewTitleConstraints(
    private val above: ConstrainedLayoutReference,
    private val trailing: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom, margin = 16.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(trailing.start, margin = 8.dp)
        scope.height = Dimension.wrapContent
        // fillToConstraints makes the width equal the gap between the two horizontal links. For
        // example, in a 300dp parent with trailing starting at 220dp, the width is 212dp.
        scope.width = Dimension.fillToConstraints
    }
}
