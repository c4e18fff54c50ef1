/*
 * Shared stateless constraint block that pins a composable to the parent's end edge, centred
 * vertically between top and bottom.
 */
package com.vellaria.cn.app.ui.account

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainToParent(constrainAs)
    }

    private fun constrainToParent(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With no start link, the item is anchored only at the end.
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
