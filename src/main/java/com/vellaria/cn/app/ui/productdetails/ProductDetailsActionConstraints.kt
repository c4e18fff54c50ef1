/*
 * Pins a composable 12dp from the parent's end. Vertically it sits between a point 24dp below a
 * reference and a point 24dp above the parent bottom.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ProductDetailsActionConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainTopBottomEdges(constrainAs)

    private fun constrainTopBottomEdges(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, margin = 24.dp)
            bottom.linkTo(parent.bottom, margin = 24.dp)
            // No width or height is assigned, so the scope's default sizing applies.
            end.linkTo(parent.end, margin = 12.dp)
        }
    }
}
