/*
 * Pins a child 12dp from the parent's start and 12dp below its top, and sets no width or height.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object VipProgressSectionStartTopA : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 12.dp)
        scope.top.linkTo(scope.parent.top, 12.dp)
    }
}
