/*
 * Anchors a child near the parent's top-start corner with a 12dp inset on each of those edges, and
 * sets no size.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object VipProgressSectionStartTopB : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 12.dp)
        scope.top.linkTo(scope.parent.top, 12.dp)
    }
}
