/*
 * Places a wrap-content element 4dp after pointsTextRef's end and below titleRef. It uses the same
 * 8dp top and 12dp bottom margins as the amount and rate rules, and invoke runs these rules on the
 * supplied scope.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PointsConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val pointsTextRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainEndOfReference() {
        top.linkTo(titleRef.bottom, margin = 8.dp)
        bottom.linkTo(parent.bottom, margin = 12.dp)
        start.linkTo(pointsTextRef.end, margin = 4.dp)
        height = Dimension.wrapContent
        width = Dimension.wrapContent
    }

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            constrainEndOfReference()
        }
    }
}
