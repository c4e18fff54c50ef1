/*
 * Constraint block that centres a composable vertically and keeps its end 12dp in from the
 * parent's end; the order of the three links does not change the result.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object InboxItemEndConstraints : Function1<ConstrainScope, Unit> {
    internal fun constrainItemEnd(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = 12.dp
        )
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainItemEnd(p1)
}
