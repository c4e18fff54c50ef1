/*
 * Lays a child out after `leading`, from 4dp past its end to 8dp before `trailing`'s start, with
 * width filling that gap.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MyVipCardSectionDefaultBetweenRefs(
        private val leading: ConstrainedLayoutReference,
        private val trailing: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the top is linked, 8dp below `leading`'s top, so height follows content and nothing
        // centres it.
        scope.top.linkTo(leading.top, 8.dp)
        scope.start.linkTo(leading.end, 4.dp)
        scope.end.linkTo(trailing.start, 8.dp)
        scope.width = Dimension.fillToConstraints
    }
}
