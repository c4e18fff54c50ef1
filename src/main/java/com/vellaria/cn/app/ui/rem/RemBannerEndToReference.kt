/*
 * Places a banner on the leading side of a neighbor reference and centers it vertically within the
 * parent.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RemBannerEndToReference(private val neighbor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        constrainBannerEndToReference(scope)
    }

    private fun constrainBannerEndToReference(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            // Linking end to the neighbor's start keeps the banner before the neighbor, and the
            // 12.dp margin is the gap between the two.
            end.linkTo(neighbor.start, 12.dp)
            top.linkTo(parent.top)
        }
    }
}
