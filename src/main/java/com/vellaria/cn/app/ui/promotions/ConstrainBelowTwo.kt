/*
 * Supplies a ConstraintLayout constrain block that puts an element directly under the anchor and
 * stretches it between the parent's start and end edges.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.constraintlayout.compose.Dimension

/** Places an element below [anchor], spanning the parent's width. */
internal class ConstrainBelowTwo(
    private val anchor: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.wrapContent
        // This width comes from the start and end links set above.
        scope.width = Dimension.fillToConstraints
    }
}
