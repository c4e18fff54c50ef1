/*
 * Constraint block that centres a composable vertically and keeps its start 12dp in from the
 * parent's start; invoke delegates, so the object can be passed to constrainAs.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object InboxItemStartConstraints : Function1<ConstrainScope, Unit> {
    internal fun constrainItemStart(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(
            anchor = constrainAs.parent.start,
            margin = 12.dp
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainItemStart(p1)
}
