/*
 * Puts one item 24dp below a reference's bottom and 12dp in from the parent's start. invoke only
 * delegates to applyConstraints.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * [ConstraintLayout] 的约束集合：顶部挂靠参照项底部，左侧挂靠父容器。
 */
internal class ProductDetailsConstraint4(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyConstraints(constrainScope)
    }

    fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // A reference bottom at 200dp puts this item's top at 224dp.
            top.linkTo(reference.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }
    }
}
