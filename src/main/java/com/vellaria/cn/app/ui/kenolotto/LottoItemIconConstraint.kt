/*
 * Places an element 12dp from the parent's start and 2dp above the top of a referenced element,
 * with its width matching the parent.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LottoItemIconConstraint(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 12.dp)
            bottom.linkTo(reference.top, margin = 2.dp)
            width = Dimension.matchParent
        }
    }

}
