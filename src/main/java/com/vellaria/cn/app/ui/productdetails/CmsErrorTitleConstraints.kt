/*
 * Places a composable 28dp below a reference's bottom edge, at its own content size.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CmsErrorTitleConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainBelowReference(constrainAs)

    private fun constrainBelowReference(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, margin = 28.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With wrapContent width and links to both parent sides, the element is centred
            // horizontally instead of stretched.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
