package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal val HomeVipTrailingConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}
