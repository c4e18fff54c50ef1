/*
 * Applies the same constraints as BannerFillConstraint: all four parent edges are linked with no
 * margins, the width fills the parent, and the height stays measured and centred.
 */
package com.vellaria.cn.app.ui.sports

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object BannerFillConstraintAlt : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
    }
}
