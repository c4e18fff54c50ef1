/*
 * Anchors an element 12.dp from the parent's start edge and centers it vertically. No end link or
 * width is set.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class RemOfflineStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainOfflineStartToParent(scope)
    }

    private fun constrainOfflineStartToParent(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, 12.dp)
            top.linkTo(parent.top)
        }
    }

    companion object {
        /**
         * One shared instance serves every caller because invoke keeps no state.
         */
        val instance = RemOfflineStartToParent()
    }
}
