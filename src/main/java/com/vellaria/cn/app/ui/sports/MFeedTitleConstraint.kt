/*
 * Anchors a composable 40 dp from the parent's start and 12 dp below its top. This is the same top
 * offset as MFeedSubtitleConstraint, so both start at one height.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object MFeedTitleConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = parent.start, margin = 40.dp)
            top.linkTo(anchor = parent.top, margin = 12.dp)
        }
    }
}
