/*
 * Constrains a composable to a 1 dp tall strip across the parent's top edge; being a stateless
 * object, one instance serves every use.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private data object ConstrainToParentFill : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.value(1.dp)
            width = Dimension.fillToConstraints
        }
    }
}
