/*
 * Implements the ConstrainScope function type so one instance can be passed directly as a
 * constrainAs block, linking the child to both parent edges, to the reference and to the parent
 * bottom, all at wrap-content size.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 在父布局中水平居中，并放在给定引用的下方。 */
internal class ConstrainContentLambda(
    @JvmField val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // With both top and bottom linked and wrap-content height, the view sits between the
        // reference bottom plus 16dp and the parent bottom minus 24dp, at the default vertical
        // bias.
        scope.top.linkTo(reference.bottom, margin = 16.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 24.dp)
        scope.width  = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
