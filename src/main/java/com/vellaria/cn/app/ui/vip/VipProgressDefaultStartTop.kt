/*
 * Pins an element to the parent's top-start corner, inset 12dp from both the start and top edges.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 左上角的默认内容 */
private object VipProgressDefaultStartTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, 12.dp)
            top.linkTo(parent.top, 12.dp)
        }
    }
}
