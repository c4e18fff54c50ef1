/*
 * Pins a banner to the parent's start edge with no margin and centers it vertically between the
 * parent's top and bottom.
 */
package com.vellaria.cn.app.ui.rem

import androidx.constraintlayout.compose.ConstrainScope

internal class RemBannerEdgesToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainBannerEdgesToParent(scope)
    }

    private fun constrainBannerEdgesToParent(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state.
         */
        val instance = RemBannerEdgesToParent()
    }
}
