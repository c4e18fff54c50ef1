/*
 * Makes a composable fill the vertical gap between a reference's bottom and the parent's bottom,
 * spanning the parent's width minus 12 dp on each side. It is applied as a constrainAs block.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BottomAnchorConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Between the reference and the parent's bottom, inset on both sides
        constrainAs.top.linkTo(reference.bottom, margin = 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 12.dp)
        // Width fills the span between the two insets, so in a 360 dp wide parent the item is 360
        // − 12 − 12 = 336 dp wide; height is not set here.
        constrainAs.width = Dimension.fillToConstraints
    }
}
