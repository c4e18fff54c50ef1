/*
 * Places the price element directly below the title. It spans from 12 dp in from the parent's
 * start to 8 dp before the status badge.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KenoLottoItemConstrainPrice(
    @JvmField val title: ConstrainedLayoutReference,
    @JvmField val statusBadge: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 12.dp)
        constrainAs.top.linkTo(title.bottom)
        constrainAs.end.linkTo(statusBadge.start, 8.dp)
        // The width fills the gap between the two horizontal links, so the element does not extend
        // under the badge.
        constrainAs.width = Dimension.fillToConstraints
    }
}
