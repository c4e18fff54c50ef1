/*
 * Constraint lambda for constrainAs that places an element just after the reference's end and
 * stretches it to the parent's end.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AroundReferenceConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.top, margin = 0.dp)
            bottom.linkTo(reference.bottom, margin = 0.dp)
            // The start sits 8dp past the reference's end and the end sits 12dp inside the parent,
            // so fillToConstraints takes the gap between them. For example, in a 360dp parent with
            // the reference ending at 100dp, the width is 360 - 12 - 108 = 240dp.
            start.linkTo(reference.end, margin = 8.dp)
            end.linkTo(parent.end, margin = 12.dp)
            this.height = Dimension.wrapContent
            this.width = Dimension.fillToConstraints
        }
    }
}
