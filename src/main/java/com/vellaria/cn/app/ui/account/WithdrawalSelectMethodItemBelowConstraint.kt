/*
 * Centres an element horizontally over a given anchor by linking both its start and end edges to
 * the anchor's. Its bottom edge is tied to the anchor's top with a negative 10dp margin.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WithdrawalSelectMethodItemBelowConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(anchor.end)
        constrainAs.start.linkTo(anchor.start)
        constrainAs.bottom.linkTo(anchor.top, (-10).dp)
    }

}
