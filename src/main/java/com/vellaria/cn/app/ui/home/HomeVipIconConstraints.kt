package com.vellaria.cn.app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal val HomeVipIconConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 12.dp)
    top.linkTo(parent.top, 12.dp)
}
