/*
 * Pins a content-sized composable to the parent's end, vertically centred on a reference element,
 * for use as a constrainAs block.
 */
package com.vellaria.cn.app.ui.history

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainMatchReferenceHeightEndToParent(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Linking both top and bottom to the reference centres the composable when the two
            // heights differ.
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            width = Dimension.wrapContent
        }
    }
}
