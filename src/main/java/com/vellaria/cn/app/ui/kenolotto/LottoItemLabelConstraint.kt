/*
 * Constrains an element to sit left of a referenced element, vertically centred on it because its
 * top and bottom both link to the reference's edges.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LottoItemLabelConstraint(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(reference.start, margin = 8.dp)
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            start.linkTo(parent.start, margin = 12.dp)
            // The width fills the gap from the parent's start plus 12dp to the reference's start
            // minus 8dp.
            width = Dimension.fillToConstraints
        }
    }

}
