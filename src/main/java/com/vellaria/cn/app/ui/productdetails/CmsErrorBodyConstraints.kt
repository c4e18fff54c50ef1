/*
 * Places a composable 4dp below a given reference's bottom edge. It stretches the composable
 * across the full parent width, and its height follows its content. It implements the
 * (ConstrainScope) -> Unit function type, so an instance can be handed over as a constraint block.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CmsErrorBodyConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainFillWidthBelowReference(constrainAs)

    private fun constrainFillWidthBelowReference(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom, margin = 4.dp)
            // fillToConstraints spans the gap between the start and end links, so removing either
            // link leaves the width unresolved.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
