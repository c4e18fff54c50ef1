/*
 * Places a ConstraintLayout child 24dp below bottomRef and spreads it across the parent, 12dp in
 * from each side, with its height following its content.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowRefWithParentStart(private val bottomRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.constrainBelowRefWithParentStart()
    }

    private fun ConstrainScope.constrainBelowRefWithParentStart() {
        top.linkTo(bottomRef.bottom, 24.dp)
        start.linkTo(parent.start, 12.dp)
        end.linkTo(parent.end, 12.dp)
        height = Dimension.wrapContent
        // fillToConstraints makes the width the parent's width minus both margins, so a 360dp
        // parent gives 336dp.
        width = Dimension.fillToConstraints
    }
}
