/*
 * Positions one item against two references, below one and beside the other, and fills across to
 * the parent's end. invoke forwards to applyConstraints.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * [ConstraintLayout] 的约束集合：顶部挂靠一个参照项底部，左侧挂靠另一个参照项右侧，宽度填满剩余约束。
 */
internal class ProductDetailsConstraint3(
    private val bottomReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyConstraints(constrainScope)
    }

    fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // The vertical and horizontal anchors come from different references. A
            // bottomReference bottom at 50dp and an endReference end at 100dp put this item's top
            // at 62dp and its start at 112dp.
            top.linkTo(bottomReference.bottom, margin = 12.dp)
            start.linkTo(endReference.end, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
