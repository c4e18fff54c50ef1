/*
 * Stateless constraint block that pins a composable to the parent's start, top and bottom with no
 * margin; invoke delegates to the named method, so the object itself can be handed to constrainAs.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.constraintlayout.compose.ConstrainScope

internal object InboxActionBarBaseConstraints : Function1<ConstrainScope, Unit> {
    internal fun constrainToParentBottomStartTop(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainToParentBottomStartTop(p1)
}
