/*
 * Places a ConstraintLayout child at the parent's top, stretched between startRef's end and
 * endRef's start, with 12dp on each side. Its height follows its content.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTopAndEndBetweenRefs(private val startRef: ConstrainedLayoutReference, private val endRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.constrainTopAndEndBetweenRefs()
    }

    private fun ConstrainScope.constrainTopAndEndBetweenRefs() {
        top.linkTo(parent.top)
        start.linkTo(startRef.end, 12.dp)
        // The third argument is the gone margin, so if endRef is Gone, the end still keeps 12dp
        // from where endRef collapses.
        end.linkTo(endRef.start, 12.dp, 12.dp)
        height = Dimension.wrapContent
        width = Dimension.fillToConstraints
    }
}
