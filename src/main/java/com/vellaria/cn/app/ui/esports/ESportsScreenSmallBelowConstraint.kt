/*
 * Uses the same layout as the 20 dp below-constraint, but with a 4 dp gap under the reference:
 * full width between parent edges, height set by content.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ESportsScreenSmallBelowConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = 4.dp)
            // fillToConstraints takes the width from the start and end links set above.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
