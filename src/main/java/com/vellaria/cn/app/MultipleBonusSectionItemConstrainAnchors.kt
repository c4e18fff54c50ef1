package com.vellaria.cn.app

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*
 * Places the highlight triangle just below the card, centred on it.
 */
internal class MultipleBonusSectionItemConstrainBelowAnchor(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(anchor.bottom)
            start.linkTo(anchor.start)
            end.linkTo(anchor.end)
        }
    }
}

/*
 * Lays the promo code tags over the card's lower edge, spanning its width.
 */
internal class MultipleBonusSectionItemConstrainAboveAnchor(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(anchor.bottom, 0.dp)
            start.linkTo(anchor.start)
            end.linkTo(anchor.end)
        }
    }
}
