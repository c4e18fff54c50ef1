/*
 * Places a wrap-content element 4dp after amtRef's end and below topRef. invoke applies these
 * rules to the given scope.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RateConstraints(
    private val topRef: ConstrainedLayoutReference,
    private val amtRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainBesideReference() {
        top.linkTo(topRef.bottom, margin = 8.dp)
        // With both top and bottom linked, the element is centred in the space between topRef's
        // bottom plus 8dp and the parent's bottom minus 12dp.
        bottom.linkTo(parent.bottom, margin = 12.dp)
        start.linkTo(amtRef.end, margin = 4.dp)
        height = Dimension.wrapContent
        width = Dimension.wrapContent
    }

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            constrainBesideReference()
        }
    }
}
