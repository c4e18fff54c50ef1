/*
 * Provides a constraint block for constrainAs that pins a composable to the parent's top and
 * bottom and places it after a sibling.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class InboxActionBarAfterReference(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    internal fun constrainAfterReferenceStart(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Start follows the sibling's end, so the two stay 8dp apart along the layout direction.
        constrainAs.start.linkTo(
            anchor = reference.end,
            margin = 8.dp
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainAfterReferenceStart(p1)
}
