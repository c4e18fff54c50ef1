/*
 * Places an item between two references: 4 dp below one and above the other. Horizontally it runs
 * from 24 dp past the parent start to a given vertical anchor, filling that width and wrapping its
 * height.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class HomeHeroBannerBottomConstraints(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) = applyConstraints(constrainAs)

    private fun applyConstraints(
        constrainAs: ConstrainScope,
    ) {
        val verticalMargin: Float = 4f
        // The 4 dp value is passed as both the margin and the gone margin, so the gap stays 4 dp
        // even when the item above is gone.
        constrainAs.top.linkTo(above.bottom, verticalMargin.dp, verticalMargin.dp)
        constrainAs.bottom.linkTo(below.top)
        constrainAs.start.linkTo(constrainAs.parent.start, 24.dp)
        constrainAs.end.linkTo(endAnchor)
        constrainAs.height = Dimension.wrapContent
        // fillToConstraints makes the width span exactly from the 24 dp start inset to endAnchor,
        // so moving the anchor resizes the item.
        constrainAs.width = Dimension.fillToConstraints
    }
}
