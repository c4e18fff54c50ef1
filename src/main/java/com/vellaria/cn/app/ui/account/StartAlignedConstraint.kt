/*
 * Supplies a constrainAs block that centres an element vertically in the parent and pins its start
 * 12 dp in from the parent's start.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class StartAlignedConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = this.constrainStartAligned(constrainAs)

    private fun constrainStartAligned(constrainAs: ConstrainScope) {
        (constrainAs).apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 12.dp)
            top.linkTo(parent.top)
        }
    }

    companion object {
        /**
         * The block is stateless, so one shared instance is reused.
         */
        val INSTANCE = StartAlignedConstraint()
    }
}
