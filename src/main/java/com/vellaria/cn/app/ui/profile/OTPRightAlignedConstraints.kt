/*
 * Pins an element 12 dp from the parent's end and 16 dp under a reference, keeping 24 dp above the
 * parent's bottom, with width set by its content; it positions the Submit button.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OTPRightAlignedConstraints(
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 12.dp)
        constrainAs.top.linkTo(below.bottom, 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 24.dp)
        constrainAs.width = Dimension.wrapContent
    }
}
