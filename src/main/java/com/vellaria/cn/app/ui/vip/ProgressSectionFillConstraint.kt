package com.vellaria.cn.app.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 跟随 anchor 四边对齐铺满
 */
private class ProgressSectionFillConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * With default wrap-content size, linking opposite edges centers this over anchor instead of
     * stretching to it.
     */
    override fun invoke(s: ConstrainScope) {
        s.top.linkTo(anchor.top)
        s.bottom.linkTo(anchor.bottom)
        s.start.linkTo(anchor.start)
        s.end.linkTo(anchor.end)
    }
}
