package com.vellaria.cn.app

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class AppWidgetBottomConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Places the element at the top end corner of the reference, overlapping it by half a dp.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        // The negative margins pull the element half a dp onto the reference, so no hairline gap
        // shows between them.
        constrainScope.bottom.linkTo(reference.top, margin = -0.5.dp)
        constrainScope.start.linkTo(reference.end, margin = -0.5.dp)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
