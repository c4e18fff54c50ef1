/*
 * Constraint block that gives an element a fixed 80 dp height, centred vertically in the parent
 * with 4 dp top and bottom margins, and spanning the parent's full width.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PromotionImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 4.dp)
            bottom.linkTo(parent.bottom, margin = 4.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.value(80.dp)
            width = Dimension.fillToConstraints
        }
    }
}
