/*
 * Places one item at the parent's top, starting 12dp after a reference's end and stretching to
 * 12dp before the parent's end. invoke just forwards to applyConstraints.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * [ConstraintLayout] 的约束集合：顶部挂靠父容器，左侧挂靠参照项右侧，宽度填满剩余约束。
 */
internal class ProductDetailsConstraint2(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyConstraints(constrainScope)
    }

    fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(reference.end, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            height = Dimension.wrapContent
            // A reference ending at 80dp in a 360dp parent yields 360 - 12 - 92 = 256dp of width.
            width = Dimension.fillToConstraints
        }
    }
}
