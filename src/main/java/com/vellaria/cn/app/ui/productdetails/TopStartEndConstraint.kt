/*
 * Places a composable beside a reference with their tops aligned. It takes the width between 8 dp
 * past the reference's end and 12 dp before the parent's end, and is applied as a constrainAs
 * block.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopStartEndConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Top-aligned with the reference, filling the space from its end to the parent's end
        constrainAs.top.linkTo(reference.top)
        constrainAs.start.linkTo(reference.end, margin = 8.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 12.dp)
        constrainAs.height = Dimension.wrapContent
        // If the reference ends at 100 dp in a 360 dp parent, the item gets 360 − 12 − 108 = 240
        // dp of width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
