/*
 * Places an item 112 dp below the parent top and 24 dp from its start, above the given reference,
 * with a fixed 18 dp height and a wrapped width.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeHeroBannerTopConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) = applyConstraints(constrainAs)

    private fun applyConstraints(
        constrainAs: ConstrainScope,
    ) {
        constrainAs.top.linkTo(constrainAs.parent.top, 112.dp, 0.dp)
        // Top and bottom are both linked and the height is fixed, so the default centering bias
        // splits any extra space evenly above and below the item.
        constrainAs.bottom.linkTo(reference.top)
        constrainAs.start.linkTo(constrainAs.parent.start, 24.dp)
        constrainAs.height = Dimension.value(18.dp)
        constrainAs.width = Dimension.wrapContent
    }
}
