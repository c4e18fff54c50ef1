/*
 * Positions a wrap-content element flush with the parent's start and 8dp below topRef. invoke
 * applies these rules to the supplied scope.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraints(
    private val topRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainBelowReference() {
        top.linkTo(topRef.bottom, margin = 8.dp)
        // Also tying the bottom 12dp above the parent's bottom centres the element vertically in
        // the remaining gap.
        bottom.linkTo(parent.bottom, margin = 12.dp)
        start.linkTo(parent.start)
        height = Dimension.wrapContent
        width = Dimension.wrapContent
    }

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            constrainBelowReference()
        }
    }
}
