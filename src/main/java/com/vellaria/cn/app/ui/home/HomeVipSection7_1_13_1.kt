/*
 * Constraint block for a 1dp-wide vertical line that ends at the start of the given reference. It
 * runs down the parent between 8dp insets at the top and bottom.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeVipSection7_1_13_1(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        // Both vertical links carry 8dp, so a 40dp-tall parent leaves a 24dp line once the height
        // is filled.
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top, 8.dp)
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom, 8.dp)
        constrainScopeScope.end.linkTo(reference.start)
        constrainScopeScope.height = Dimension.fillToConstraints
        constrainScopeScope.width = Dimension.value(1.dp)
    }

}
