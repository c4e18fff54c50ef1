/*
 * Links all four edges of an element to edges of one anchor reference, so its position follows
 * that anchor. No width or height is set here.
 */
package com.vellaria.cn.app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 用于 ConstraintLayout 的约束代码块，从 HomeScreen 中提取。 */
internal class HomeVipFillConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.bottom)
            bottom.linkTo(anchor.top)
            end.linkTo(anchor.end)
            start.linkTo(anchor.start)
        }
    }
}
