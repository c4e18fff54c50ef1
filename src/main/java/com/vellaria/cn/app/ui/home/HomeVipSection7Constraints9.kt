/*
 * Boxes a ConstraintLayout child between mindmap above, productSection below, the parent's start
 * on one side and headerSection's start on the other.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeVipSection7Constraints9(
    private val productSection: ConstrainedLayoutReference,
    private val headerSection: ConstrainedLayoutReference,
    private val mindmap: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.bottom.linkTo(productSection.top)
        scope.end.linkTo(headerSection.start, margin = 12.dp)
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.top.linkTo(mindmap.bottom)
        // Without fillToConstraints the width would wrap content, and the child would only be
        // centered between the start and end anchors instead of stretching across the gap.
        scope.width = Dimension.fillToConstraints
    }
}
