/*
 * Constraint block that pins a child to the parent's start edge and places it 24dp below an
 * anchor, with height sized to its content.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainTopOnly(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            // No end link and no width assignment, so the child is not stretched or centred and
            // keeps its default width at the start edge.
            start.linkTo(parent.start)
            top.linkTo(anchor.bottom, margin = 24.dp)
            height = Dimension.wrapContent
        }
    }
}
