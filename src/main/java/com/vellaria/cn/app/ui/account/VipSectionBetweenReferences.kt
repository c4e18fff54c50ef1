/*
 * Places a child vertically between two references: its top meets below's bottom edge and its
 * bottom meets above's top edge. Horizontally it spans the parent with a 12dp inset on each side.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VipSectionBetweenReferences(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(above.top)
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(below.bottom)
            // fillToConstraints sizes the width from the start and end links, so the child is the
            // parent's width minus 24dp.
            width = Dimension.fillToConstraints
        }
    }
}
