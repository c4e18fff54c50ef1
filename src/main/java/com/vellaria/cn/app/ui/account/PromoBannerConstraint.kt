/*
 * Stretches a promotion banner across the full parent width, keeping 4 dp above and below.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class PromoBannerConstraint(private val bannerHeight: Int?) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, margin = 4.dp)
        bottom.linkTo(parent.bottom, margin = 4.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The Int is read as dp, not pixels: 120 gives 120 dp, and null falls back to 80 dp.
        height = Dimension.value(
            bannerHeight?.dp ?: 80.dp,
        )
        width = Dimension.fillToConstraints
    }
}
