/*
 * Places a content-sized element 12dp below the parent's top, centred horizontally. Being an
 * object, one stateless instance is shared by every caller.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object PageErrorHeaderConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.constrainHeader()
    }

    fun ConstrainScope.constrainHeader() {
        // Only the top edge is linked vertically, so the position never depends on sibling
        // references.
        top.linkTo(parent.top, 12.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.wrapContent
        height = Dimension.wrapContent
    }
}
