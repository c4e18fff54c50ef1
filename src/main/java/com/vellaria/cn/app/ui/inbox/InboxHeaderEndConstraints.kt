/*
 * Constraint block that centres a composable vertically and keeps its end 12dp in from the
 * parent's end; invoke delegates, so the object can be given straight to constrainAs.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object InboxHeaderEndConstraints : Function1<ConstrainScope, Unit> {
    internal fun constrainHeaderEnd(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = 12.dp
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainHeaderEnd(p1)
}
