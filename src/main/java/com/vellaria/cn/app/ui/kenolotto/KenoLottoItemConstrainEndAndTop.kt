/*
 * Pins an element to the parent's top-end corner, 8 dp in from both edges. The companion holds one
 * stateless, reusable instance.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class KenoLottoItemConstrainEndAndTop : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 8.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 8.dp)
    }

    companion object {
        @JvmField
        val INSTANCE = KenoLottoItemConstrainEndAndTop()
    }
}
