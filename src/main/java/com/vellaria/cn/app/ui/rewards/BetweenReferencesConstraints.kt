/*
 * Constrains a composable into the space below top1 and before end1, and keeps it 12dp above the
 * parent's bottom.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BetweenReferencesConstraints(private val top1: ConstrainedLayoutReference, private val end1: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(top1.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            start.linkTo(parent.start)
            // end1 sets the trailing edge, so the width fills from the parent's start to 8dp
            // before end1's start.
            end.linkTo(end1.start, margin = 8.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
