/*
 * Constraint block for a 1dp-wide vertical line whose end touches the start of the given
 * reference. It spans the parent's height less an 8dp inset at the top and bottom.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeVipSection7_1_11_1(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScopeScope: ConstrainScope) {
        constrainScopeScope.top.linkTo(constrainScopeScope.parent.top, 8.dp)
        constrainScopeScope.bottom.linkTo(constrainScopeScope.parent.bottom, 8.dp)
        constrainScopeScope.end.linkTo(reference.start)
        // fillToConstraints makes the height follow the two vertical links, so a 60dp-tall parent
        // gives a 44dp line.
        constrainScopeScope.height = Dimension.fillToConstraints
        constrainScopeScope.width = Dimension.value(1.dp)
    }

}
