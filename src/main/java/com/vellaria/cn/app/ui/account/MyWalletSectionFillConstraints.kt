/*
 * Stretches an element to fill its parent exactly, linking all four of its edges to the parent's
 * with no margin.
 */
package com.vellaria.cn.app.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object MyWalletSectionFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        layoutToFillContainer(constrainScope)
    }

    private fun layoutToFillContainer(constrainScope: ConstrainScope) =
        constrainScope.apply {
            // fillToConstraints sizes each axis to the space between its linked edges, which here
            // is the parent's full width and height.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
}
