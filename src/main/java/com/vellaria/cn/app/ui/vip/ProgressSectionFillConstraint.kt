package com.vellaria.cn.app.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 跟随 anchor 四边对齐铺满
 */
private class ProgressSectionFillConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Width and height fill the constraints, so linking opposite edges stretches this over anchor
     * instead of centering it there.
     */
    override fun invoke(s: ConstrainScope) {
        s.top.linkTo(anchor.top)
        s.bottom.linkTo(anchor.bottom)
        s.start.linkTo(anchor.start)
        s.end.linkTo(anchor.end)
        s.width = Dimension.fillToConstraints
        s.height = Dimension.fillToConstraints
    }
}
