/*
 * Pins a composable to the parent's end edge with a 12dp inset. Its top sits 16dp below a
 * reference and its bottom 24dp above the parent bottom. Both dimensions follow the content.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CmsErrorButtonConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainToBottomSheetEdges(constrainAs)

    private fun constrainToBottomSheetEdges(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(reference.bottom, margin = 16.dp)
            // Because both top and bottom are linked, the element sits between the reference and
            // the parent bottom, centred by the default bias when that gap exceeds its height.
            bottom.linkTo(parent.bottom, margin = 24.dp)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
