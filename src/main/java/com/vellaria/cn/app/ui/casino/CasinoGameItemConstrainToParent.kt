/*
 * Stretches a composable over its whole ConstraintLayout parent. All four edges link to the
 * parent's edges, and fillToConstraints makes the width and height span the space between those
 * links.
 */
package com.vellaria.cn.app.ui.casino

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * A singleton, so every game tile reuses one constraint block.
 */
object CasinoGameItemConstrainToParent : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainToParent(constrainAs)
    }

    private fun constrainToParent(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
