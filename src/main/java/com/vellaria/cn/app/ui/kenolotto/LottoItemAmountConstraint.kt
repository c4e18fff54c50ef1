/*
 * Positions an element with a ConstraintLayout constraint block: left of a referenced element, and
 * stretched between the parent's start and that element.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.data.models.response.KenoLottoGame

private class LottoItemAmountConstraint(
    private val game: KenoLottoGame,
    private val reference: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // If the game has an amount, the element sits 12dp above the parent's bottom; if not,
            // it is vertically centred on the reference.
            when (game.kenoLottoAmount != null) {
                true    -> bottom.linkTo(parent.bottom, margin = 12.dp)
                false   -> {
                    top.linkTo(reference.top)
                    bottom.linkTo(reference.bottom)
                }
            }
            end.linkTo(reference.start, margin = 8.dp)
            start.linkTo(parent.start, margin = 12.dp)
            // The width is the gap from the parent's start plus 12dp to the reference's start
            // minus 8dp.
            width = Dimension.fillToConstraints
        }
    }

}
