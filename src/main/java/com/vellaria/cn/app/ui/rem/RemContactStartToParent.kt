/*
 * Anchors a contact element 12.dp from the parent's start edge and centers it vertically. No end
 * link or width is set.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class RemContactStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainContactStartToParent(scope)
    }

    private fun constrainContactStartToParent(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, 12.dp)
            top.linkTo(parent.top)
        }
    }

    companion object {
        /**
         * A single shared instance can be reused because the constraints depend on no fields.
         */
        val instance = RemContactStartToParent()
    }
}
