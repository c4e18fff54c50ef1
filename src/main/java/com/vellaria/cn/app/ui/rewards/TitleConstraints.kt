/*
 * Places an element 16dp below tpRef and stretches it between the parent's start and end, with its
 * height following its content. invoke applies these rules to the scope.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val tpRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainBelowTitle() {
        // No bottom link is set, so the element hangs from tpRef and grows downward with its
        // content.
        top.linkTo(tpRef.bottom, margin = 16.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.wrapContent
        width = Dimension.fillToConstraints
    }

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            constrainBelowTitle()
        }
    }
}
