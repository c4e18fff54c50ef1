/*
 * Makes an element cover its parent completely. All four edges are linked to the parent with zero
 * margin. With both width and height set to fillToConstraints, its size equals the parent's rather
 * than its own content size.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WithdrawalSelectMethodItemFillParentConstraint :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 0.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 0.dp)
        constrainAs.height = Dimension.fillToConstraints
        constrainAs.width = Dimension.fillToConstraints
    }

}
