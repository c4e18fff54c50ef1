/*
 * Constraint block that stretches the composable between two references. Its start follows the end
 * of reference with a 4dp gap, its end stops 12dp before otherReference's start, and its top sits
 * 12dp below the parent's top.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeVipSection7_1_4_1(
    private val reference: ConstrainedLayoutReference,
    private val otherReference: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.start.linkTo(reference.end, 4.dp)
        constrainScopeScope.end.linkTo(otherReference.start, 12.dp)
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top, 12.dp)
        // fillToConstraints sets the width to the space between those two horizontal links rather
        // than to the content width.
        constrainScopeScope.width = Dimension.fillToConstraints
    }

}
