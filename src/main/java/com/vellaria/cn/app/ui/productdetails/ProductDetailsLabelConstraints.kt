/*
 * Places a composable 24dp below a reference's bottom edge and stretches it across the parent
 * width. It keeps a 12dp inset on each side, and its height follows its content.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ProductDetailsLabelConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainBelowReferenceFillWidth(constrainAs)

    private fun constrainBelowReferenceFillWidth(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            height = Dimension.wrapContent
            // fillToConstraints takes the width between the two 12dp margins, so a 360dp parent
            // yields a 336dp-wide element.
            width = Dimension.fillToConstraints
        }
    }
}
