/*
 * Constraint block for a 1dp-wide vertical line spanning the full parent height. It sits between
 * the parent's start and the given reference's start, with a 12dp margin on each side.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeVipSection7_1_3_1(
    private val reference: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top)
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom)
        constrainScopeScope.start.linkTo(constrainScopeScope.parent.start, 12.dp)
        // Both horizontal sides are linked and the width is fixed at 1dp, so the line is centered
        // in the space left after the two 12dp margins.
        constrainScopeScope.end.linkTo(reference.start, 12.dp)
        constrainScopeScope.height = Dimension.fillToConstraints
        constrainScopeScope.width = Dimension.value(1.dp)
    }

}
