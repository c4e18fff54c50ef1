/*
 * Places the search field in a row next to a search filter. It links to the parent's top and
 * bottom and runs from the parent's start to the filter, and fillToConstraints gives it whatever
 * width is left.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CasinoSearchFieldConstraints(
    private val searchFilterReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainSearchField(constrainAs)
    }

    private fun constrainSearchField(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Keeps a 12 dp gap before the filter. The filter reference must be constrained in the
        // same layout for this link to have an anchor.
        constrainAs.end.linkTo(searchFilterReference.start, margin = 12.dp)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.wrapContent
    }
}
