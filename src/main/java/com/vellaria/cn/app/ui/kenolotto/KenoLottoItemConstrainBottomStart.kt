/*
 * Pins an element to the parent's bottom-start corner, 12 dp in from both edges. The companion
 * holds one stateless, reusable instance.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class KenoLottoItemConstrainBottomStart : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 12.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 12.dp)
    }

    companion object {
        @JvmField
        val INSTANCE = KenoLottoItemConstrainBottomStart()
    }
}
