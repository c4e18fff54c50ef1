/*
 * Places a composable 24dp below a reference's bottom edge and spans it across the full parent
 * width, with content-driven height.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ProductDetailsValueConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainBelowReferenceFillWidth(constrainAs)

    private fun constrainBelowReferenceFillWidth(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, margin = 24.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            // Unlike the label layout, the start and end links carry no margins, so the width
            // equals the parent's full width.
            width = Dimension.fillToConstraints
        }
    }
}
