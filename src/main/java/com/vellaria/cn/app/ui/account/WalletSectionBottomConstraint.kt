/*
 * Supplies a constrainAs block that stretches an element across the parent's full width and places
 * it 24 dp above the parent bottom.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class WalletSectionBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = this.constrainWalletSection(constrainAs)

    private fun constrainWalletSection(constrainAs: ConstrainScope) {
        (constrainAs).apply {
            bottom.linkTo(parent.bottom, margin = 24.dp)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            // fillToConstraints makes the width span the start and end links; without it, the
            // element keeps its own width and is centred.
            width = Dimension.fillToConstraints
        }
    }

    companion object {
        val INSTANCE = WalletSectionBottomConstraint()
    }
}
