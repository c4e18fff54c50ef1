/*
 * Places an element 8 dp to the left of one reference's start and 16 dp below another's bottom,
 * keeping 24 dp above the parent's bottom, with width set by its content; it positions the Cancel
 * button next to Submit.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OTPButtonConstraints(
    private val leftOf: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(leftOf.start, 8.dp)
        constrainAs.top.linkTo(below.bottom, 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 24.dp)
        constrainAs.width = Dimension.wrapContent
    }
}
