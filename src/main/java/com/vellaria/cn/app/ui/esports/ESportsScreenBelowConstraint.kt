/*
 * Places a view 20 dp below the given reference, stretched between the parent's start and end
 * edges, with its height set by its content.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ESportsScreenBelowConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = 20.dp)
            // fillToConstraints takes the width from the start and end links above instead of from
            // the content.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
