/*
 * Stretches an element across the parent between 12dp side margins. Its top sits 12dp under
 * below's bottom edge and, unless gone is true, its bottom sits 12dp over above's top edge.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 顶部及底部相对引用约束，宽度填满约束 */
private class VipProgressSectionBelowFill(
    private val gone: Boolean,
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // When gone is true the bottom stays unlinked, so vertical position comes only from
            // the top link.
            if (!gone) {
                bottom.linkTo(above.top, 12.dp, (0).dp)
            }
            end.linkTo(parent.end, 12.dp)
            start.linkTo(parent.start, 12.dp)
            top.linkTo(below.bottom, 12.dp, (0).dp)
            // With a 360dp parent the width is 360 - 12 - 12 = 336dp.
            width = Dimension.fillToConstraints
        }
    }
}
