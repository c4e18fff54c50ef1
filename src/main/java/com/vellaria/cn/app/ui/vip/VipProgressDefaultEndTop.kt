/*
 * Pins an element to the parent's top-end corner, inset 12dp from both the top and end edges.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 右上角的默认内容 */
private object VipProgressDefaultEndTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, 12.dp)
            top.linkTo(parent.top, 12.dp)
        }
    }
}
