/*
 * Places a child in the parent's bottom-start corner, 12dp in from the bottom and start edges,
 * with its size left unconstrained.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object VipSectionBottomStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }
    }
}
