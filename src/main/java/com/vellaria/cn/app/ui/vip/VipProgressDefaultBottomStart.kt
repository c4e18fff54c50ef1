/*
 * Pins an element to the parent's bottom-start corner, inset 12dp from both the bottom and start
 * edges.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 左下角的默认内容 */
private object VipProgressDefaultBottomStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, 12.dp)
            start.linkTo(parent.start, 12.dp)
        }
    }
}
