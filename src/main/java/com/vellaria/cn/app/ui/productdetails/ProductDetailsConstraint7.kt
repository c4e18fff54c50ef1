/*
 * Lays out one item beside a reference with matching tops, filling toward the parent's end. invoke
 * calls applyConstraints with the same scope.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * [ConstraintLayout] 的约束集合：与参照项顶部对齐并排在其右侧，宽度填满剩余约束。
 */
internal class ProductDetailsConstraint7(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyConstraints(constrainScope)
    }

    fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(reference.top)
            start.linkTo(reference.end, margin = 8.dp)
            end.linkTo(parent.end, margin = 12.dp)
            // Height comes from the content. With no bottom link, only the shared top fixes the
            // vertical position.
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
