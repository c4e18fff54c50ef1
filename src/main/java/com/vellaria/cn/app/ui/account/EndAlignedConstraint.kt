/*
 * Supplies a constrainAs block that centres an element vertically in the parent and pins its end
 * 12 dp in from the parent's end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class EndAlignedConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = this.constrainEndAligned(constrainAs)

    private fun constrainEndAligned(constrainAs: ConstrainScope) {
        (constrainAs).apply {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(parent.top)
        }
    }

    companion object {
        /**
         * The block keeps no state, so one shared instance serves every call.
         */
        val INSTANCE = EndAlignedConstraint()
    }
}
