/*
 * Anchors a composable 8 dp from the parent's start and 12 dp below its top, leaving the end and
 * bottom edges unlinked.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object MFeedSubtitleConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = parent.start, margin = 8.dp)
            top.linkTo(anchor = parent.top, margin = 12.dp)
        }
    }
}
