/*
 * Constrain block that stretches an element between the parent's start and end, 32dp below the
 * guideline's bottom.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopAnchorConstraints(private val guideline: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(guideline.bottom, margin = 32.dp)
        // fillToConstraints sizes the width to the start-to-end span, the parent's full width.
        it.width = Dimension.fillToConstraints
        it.height = Dimension.wrapContent
    }
}
