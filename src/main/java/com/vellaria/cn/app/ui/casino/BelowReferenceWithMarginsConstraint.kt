/*
 * Constraint lambda that puts an element 16dp under the reference, inset 12dp from each side of
 * the parent.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowReferenceWithMarginsConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            this.height = Dimension.wrapContent
            // The width fills the space between the two 12dp insets, so a 360dp parent gives
            // 336dp. The height follows the content.
            this.width = Dimension.fillToConstraints
        }
    }
}
