/*
 * Constrains a composable to the parent's top, bottom and start as a fixed 64dp square, and
 * linking both top and bottom centers it vertically.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object GameItemConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            height = Dimension.value(64.dp)
            width = Dimension.value(64.dp)
        }
    }
}
