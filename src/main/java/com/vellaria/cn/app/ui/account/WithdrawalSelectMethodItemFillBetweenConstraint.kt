/*
 * Stretches an element across the gap between an anchor and the parent. Its start sits 8dp after
 * the anchor's end and its end 12dp before the parent's end. With fillToConstraints, its width
 * becomes exactly that gap instead of its own wrapped size. Top and bottom linked to the parent
 * centre it vertically.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class WithdrawalSelectMethodItemFillBetweenConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 12.dp)
        constrainAs.start.linkTo(anchor.end, 8.dp)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }

}
