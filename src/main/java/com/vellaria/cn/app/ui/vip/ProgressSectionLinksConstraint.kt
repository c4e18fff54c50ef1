/*
 * Places a ConstraintLayout child in the band between the bottom of below and the top of above,
 * inset 12dp from those edges and from the parent's sides.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ProgressSection 局部约束：四边 linkTo（12dp 边距）+ width.fillToConstraints
 */
private class ProgressSectionLinksConstraint(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(s: ConstrainScope) {
        s.top.linkTo(below.bottom, margin = 12.dp)
        s.start.linkTo(s.parent.start, margin = 12.dp)
        s.end.linkTo(s.parent.end, margin = 12.dp)
        s.bottom.linkTo(above.top, margin = 12.dp)
        // Width stretches between the parent insets; height keeps its default wrapped size, so the
        // child is centered vertically in the band.
        s.width = Dimension.fillToConstraints
    }
}
