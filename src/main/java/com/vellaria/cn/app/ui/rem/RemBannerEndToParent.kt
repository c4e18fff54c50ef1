/*
 * Anchors a banner 12.dp from the parent's end edge and centers it vertically. No start link is
 * set, so width is left at its default.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class RemBannerEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainBannerEndToParent(scope)
    }

    private fun constrainBannerEndToParent(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, 12.dp)
            top.linkTo(parent.top)
        }
    }

    companion object {
        /**
         * A single shared instance can be reused because the constraints depend on no fields.
         */
        val instance = RemBannerEndToParent()
    }
}
