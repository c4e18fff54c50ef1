/*
 * Constrains a composable vertically between two references and stretches it across the parent,
 * for use as a ConstraintLayout constrainAs block.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 约束在两个布局引用之间：位于 `firstRef` 之上、`secondRef` 之下（间距 24dp），横向贴齐父布局。 */
class BetweenRefsConstraints(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(firstRef.top)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            // The 24dp margin applies only below secondRef; the bottom edge meets firstRef.top
            // with no gap.
            top.linkTo(secondRef.bottom, 24.dp)
            // fillToConstraints makes both sizes span exactly the linked edges.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
