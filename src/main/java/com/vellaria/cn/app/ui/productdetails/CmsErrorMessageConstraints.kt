/*
 * Stretches a composable across the full parent width, 20dp below a reference's bottom edge, with
 * content-driven height.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CmsErrorMessageConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainFillWidthBelowReference(constrainAs)

    private fun constrainFillWidthBelowReference(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = 20.dp)
            // fillToConstraints relies on both the start and end links, so each must stay for the
            // width to resolve to the parent's span.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
