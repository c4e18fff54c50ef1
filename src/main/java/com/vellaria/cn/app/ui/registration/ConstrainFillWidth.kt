/*
 * Reusable constrain block for constrainAs that pins an element to the parent's start, end and top
 * edges.
 */
package com.vellaria.cn.app.ui.registration

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainFillWidth : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.constrainFillWidth()

    private fun ConstrainScope.constrainFillWidth() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        // Width spans the gap between the start and end links instead of wrapping the content.
        width = Dimension.fillToConstraints
    }
}
