/*
 * Anchors a child flush to the parent's top edge with no margins. fillToConstraints then sizes its
 * width from the start and end links, so it spans the parent edge to edge.
 */
package com.vellaria.cn.app.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object VipSectionFullWidth : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
