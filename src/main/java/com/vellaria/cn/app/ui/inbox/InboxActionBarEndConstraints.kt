/*
 * Stateless constraint block that pins a composable to the parent's end, top and bottom without
 * margins, so it sits vertically centred at the trailing edge.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.constraintlayout.compose.ConstrainScope

internal object InboxActionBarEndConstraints : Function1<ConstrainScope, Unit> {
    internal fun constrainToParentBottomEndTop(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainToParentBottomEndTop(p1)
}
