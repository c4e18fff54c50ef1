/*
 * Places a composable directly below a reference and stretches it across the parent. As a
 * (ConstrainScope) -> Unit, an instance can be passed wherever a constrainAs block is expected.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowReferenceConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Below the reference at full parent width, keeping the margin when the reference is gone
        constrainAs.top.linkTo(reference.bottom, margin = 24.dp, goneMargin = 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.height = Dimension.wrapContent
        // With fillToConstraints, the width comes from the start and end links above, so the item
        // spans exactly from the parent's start to its end.
        constrainAs.width = Dimension.fillToConstraints
    }
}
