/*
 * Places an element before the title and centres it vertically on the title's top and bottom. It
 * spans from 12 dp in from the parent's start to 8 dp before the title.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KenoLottoItemConstrainToTitle(
    @JvmField val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(title.start, 8.dp)
        constrainAs.top.linkTo(title.top)
        constrainAs.bottom.linkTo(title.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start, 12.dp)
        // The width is the space left between the two horizontal links.
        constrainAs.width = Dimension.fillToConstraints
    }
}
