/*
 * Positions a wrap-content element after pointsRef and below topRef. invoke applies these rules to
 * the given scope, so an instance can serve as a constraint block.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AmountConstraints(
    private val topRef: ConstrainedLayoutReference,
    private val pointsRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainWithMargins() {
        top.linkTo(topRef.bottom, margin = 8.dp)
        // Because both top and bottom are linked, the element sits centred between topRef's bottom
        // plus 8dp and the parent's bottom minus 12dp.
        bottom.linkTo(parent.bottom, margin = 12.dp)
        start.linkTo(pointsRef.end, margin = 12.dp)
        height = Dimension.wrapContent
        width = Dimension.wrapContent
    }

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            constrainWithMargins()
        }
    }
}
