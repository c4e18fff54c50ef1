/*
 * Centres a composable vertically between the parent's top and bottom and pins its end to the
 * parent's end with a 16 dp inset.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object BannerEndConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, 16.dp)
            top.linkTo(parent.top)
        }
    }
}
