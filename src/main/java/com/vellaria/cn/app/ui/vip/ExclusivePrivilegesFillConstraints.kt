/*
 * Constraint block that places an item 8dp below the given reference and stretches it between the
 * parent's edges, with 8dp side margins and a 12dp bottom margin.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ExclusivePrivilegesFillConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        createRef.constrainBelowReferenceFillWidth()
    }

    private fun ConstrainScope.constrainBelowReferenceFillWidth() {
        top.linkTo(reference.bottom, margin = 8.dp)
        start.linkTo(parent.start, margin = 8.dp)
        end.linkTo(parent.end, margin = 8.dp)
        bottom.linkTo(parent.bottom, margin = 12.dp)
        // fillToConstraints takes the width from the start and end links, minus their margins.
        width = Dimension.fillToConstraints
    }
}
