/*
 * Applying it to a ConstrainScope pins the element between the parent's start and end edges, 21dp
 * below bottomReference.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CasinoSectionConstraints(
    private val bottomReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            top.linkTo(bottomReference.bottom, margin = 21.dp)
            // The width stretches to fill the start-to-end links instead of wrapping its content.
            width = Dimension.fillToConstraints
        }
    }
}
