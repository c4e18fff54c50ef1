/*
 * Constraint block that centres a composable vertically and keeps its start 12dp in from the
 * parent's start edge; invoke forwards to the method, so the object works directly as a
 * constrainAs lambda.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object InboxHeaderStartConstraints : Function1<ConstrainScope, Unit> {
    internal fun constrainHeaderStart(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(
            anchor = constrainAs.parent.start,
            margin = 12.dp
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainHeaderStart(p1)
}
