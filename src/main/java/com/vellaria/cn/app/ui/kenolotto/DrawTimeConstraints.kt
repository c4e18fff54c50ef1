/*
 * Chooses constraints for an element to the left of prizeDrawLabel based on which game fields are
 * present. In both cases, its width fills the gap from 12 dp after the parent's start to 3 dp
 * before the label.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.data.models.response.JackpotGames

private class DrawTimeConstraints(
    val games: JackpotGames,
    val prizeDrawLabel: ConstrainedLayoutReference,
    ) {
    fun constrainWithDrawTime(constrainAs: ConstrainScope) {
        // With neither a jackpot amount nor a draw time, top and bottom link to the parent, so the
        // element is centred vertically. Otherwise its top sits 3 dp below the label's top.
        if (games.jackpotAmount == null && games.drawTime == null) {
            constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
            constrainAs.top.linkTo(constrainAs.parent.top)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            constrainAs.end.linkTo(prizeDrawLabel.start, margin = 3.dp)
            constrainAs.width = Dimension.fillToConstraints
        } else {
            constrainAs.end.linkTo(prizeDrawLabel.start, margin = 3.dp)
            constrainAs.top.linkTo(prizeDrawLabel.top, margin = 3.dp)
            constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
            constrainAs.width = Dimension.fillToConstraints
        }
    }
}
