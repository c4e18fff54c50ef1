/*
 * Constraint lambda that pins a content-sized element to the parent's end, between the reference
 * and the parent's bottom.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EndAndBottomConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Top and bottom are both linked, so the element sits within the space from 16dp below
            // the reference to 24dp above the parent's bottom. Because its height is wrapContent,
            // the default bias centres it in that space.
            top.linkTo(reference.bottom, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 24.dp)
            end.linkTo(parent.end, margin = 16.dp)
            this.height = Dimension.wrapContent
            this.width = Dimension.wrapContent
        }
    }
}
