/*
 * Lays out the search field between the parent's start and a referenced element, stretching its
 * width to fill that gap and wrapping its height.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SearchFieldConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            // Keeps 12dp clear before the referenced element's start.
            end.linkTo(reference.start, margin = 12.dp)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
