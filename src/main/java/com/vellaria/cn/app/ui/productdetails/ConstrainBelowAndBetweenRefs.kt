/*
 * Places a ConstraintLayout child 12dp below topRef and 12dp after startRef's end. Its width
 * stretches to 12dp short of the parent's end, and its height follows its content.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowAndBetweenRefs(
    private val topRef: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.constrainBelowAndBetweenRefs()
    }

    private fun ConstrainScope.constrainBelowAndBetweenRefs() {
        top.linkTo(topRef.bottom, 12.dp)
        start.linkTo(startRef.end, 12.dp)
        end.linkTo(parent.end, 12.dp)
        height = Dimension.wrapContent
        // With a 360dp parent and startRef ending at 100dp, the width is 360 − 100 − 12 − 12 =
        // 236dp.
        width = Dimension.fillToConstraints
    }
}
