package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 高度 1dp、横向填满父布局的约束。
 */
val BonusTransactionItemViewDividerConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    height = Dimension.value(1.dp)
    width = Dimension.fillToConstraints
}
