/*
 * A constraint block for a composable placed 28dp below a reference, stretched across the parent
 * between its start and end edges and as tall as its content.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBelowReference28(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only this margin differs from the 24dp variant, so keep the other links of both in
            // step.
            top.linkTo(reference.bottom, margin = 28.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
