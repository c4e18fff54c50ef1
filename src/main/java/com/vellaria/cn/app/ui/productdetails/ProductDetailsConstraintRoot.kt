/*
 * As an object it holds no reference, and one instance serves every caller. invoke forwards the
 * scope to applyConstraints, and the top link has no margin.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 将子项的左侧与顶部挂靠父容器。
 */
internal object ProductDetailsConstraintRoot : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 12.dp)
            top.linkTo(parent.top)
        }
    }
}
