/*
 * Singleton constraint block for an element pinned to all four sides of its parent.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FullBannerConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            // Because top and bottom are both linked and the height is fixed at 160 dp, the
            // element sits vertically centred in the parent.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.value(160.dp)
            width = Dimension.fillToConstraints
        }
    }
}
