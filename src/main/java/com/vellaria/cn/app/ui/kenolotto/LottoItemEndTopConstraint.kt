/*
 * Pins an element to the parent's top-end corner with an 8dp margin on both edges, as one shared
 * object.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object LottoItemEndTopConstraint: (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end, margin = 8.dp)
            top.linkTo(parent.top, margin = 8.dp)
        }
    }

}
