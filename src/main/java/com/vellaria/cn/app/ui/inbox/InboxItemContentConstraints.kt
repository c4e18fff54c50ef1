/*
 * Constraint block for an element placed between two siblings: its top is 12dp below the parent's
 * top, its start 12dp after otherReference and its end 12dp before reference.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class InboxItemContentConstraints(
    private val reference: ConstrainedLayoutReference,
    private val otherReference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    internal fun constrainItemContentWidth(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(
            anchor = reference.start,
            margin = 12.dp
        )
        constrainAs.start.linkTo(
            anchor = otherReference.end,
            margin = 12.dp
        )
        constrainAs.top.linkTo(
            anchor = constrainAs.parent.top,
            margin = 12.dp
        )
        // fillToConstraints sets the width to the gap between the two anchors minus both margins;
        // for example, anchors 300dp apart leave 276dp.
        constrainAs.width = Dimension.fillToConstraints
    }

    override fun invoke(p1: ConstrainScope) = constrainItemContentWidth(p1)
}
