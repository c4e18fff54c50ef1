/*
 * Constraint block that centres a composable vertically in the parent and ends it 8dp before the
 * start of a given sibling.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class InboxActionBarBeforeReference(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    internal fun constrainBeforeReferenceEnd(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // End links to the sibling's start, so this item sits on the sibling's leading side.
        constrainAs.end.linkTo(
            anchor = reference.start,
            margin = 8.dp
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    override fun invoke(p1: ConstrainScope) = constrainBeforeReferenceEnd(p1)
}
