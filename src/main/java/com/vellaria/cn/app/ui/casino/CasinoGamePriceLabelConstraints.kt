/*
 * Constrains the game tile's price label to the bottom of its parent, stretched between the
 * parent's start and end, at its content height. When price is null, the visibility is Gone, so
 * the label is taken out of the layout and uses no space.
 */
package com.vellaria.cn.app.ui.casino

import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class CasinoGamePriceLabelConstraints(
    private val price: Double?
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainPriceLabel(constrainAs)
    }

    private fun constrainPriceLabel(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.visibility = if (price == null) Visibility.Gone else Visibility.Visible
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.wrapContent
    }
}
