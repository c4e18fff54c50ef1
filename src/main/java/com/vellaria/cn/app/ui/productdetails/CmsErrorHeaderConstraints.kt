/*
 * Anchors a composable 8dp below the parent's top edge. It is a singleton object because it needs
 * no reference, so one shared instance serves every call.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object CmsErrorHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainToParentTop(constrainAs)

    private fun constrainToParentTop(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // wrapContent width combined with links to both parent sides centres the element
            // horizontally.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
