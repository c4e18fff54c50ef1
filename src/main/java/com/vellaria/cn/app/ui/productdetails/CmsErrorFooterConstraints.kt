/*
 * Stretches a composable across the full parent width, 24dp below a reference's bottom edge, with
 * content-driven height. The layout matches the body constraints except for the larger gap.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CmsErrorFooterConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainFillWidthBelowReference(constrainAs)

    private fun constrainFillWidthBelowReference(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = 24.dp)
            // The width is the distance between the parent's start and end, because both edges
            // link there without margins.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
