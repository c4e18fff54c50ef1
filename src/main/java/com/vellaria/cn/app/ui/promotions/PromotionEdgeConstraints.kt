/*
 * Constraint block that pins an element to the parent's top and spans the parent's width with 4 dp
 * margins on each side. Its height is sized to its content.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PromotionEdgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 4.dp)
            end.linkTo(parent.end, margin = 4.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
