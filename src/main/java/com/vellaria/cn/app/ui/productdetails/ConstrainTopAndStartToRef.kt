/*
 * Aligns a child's top with anchorRef's top and starts it 8dp after the anchor. This sets it
 * beside the anchor on the same top line, with its width stretching to 12dp short of the parent's
 * end.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTopAndStartToRef(
    private val anchorRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.constrainTopAndStartToRef()
    }

    private fun ConstrainScope.constrainTopAndStartToRef() {
        top.linkTo(anchorRef.top)
        start.linkTo(anchorRef.end, 8.dp)
        end.linkTo(parent.end, 12.dp)
        height = Dimension.wrapContent
        // For example, with a 360dp parent and an anchor ending at 80dp, the width is 360 − 80 − 8
        // − 12 = 260dp.
        width = Dimension.fillToConstraints
    }
}
