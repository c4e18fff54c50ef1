/*
 * Pins an element 12 dp from the parent's end and picks its vertical placement by whether the game
 * has a jackpot amount.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.vellaria.cn.app.data.models.response.JackpotGames

private class JackpotAmountConstraints(
    val games: JackpotGames,
) {
    fun constrainWithAmount(constrainAs: ConstrainScope) {
        // Without an amount, top and bottom both link to the parent, so the element is centred
        // vertically. With an amount, it is held 12 dp from the top.
        if (games.jackpotAmount == null) {
            constrainAs.end.linkTo(constrainAs.parent.end, margin = 12.dp)
            constrainAs.top.linkTo(constrainAs.parent.top)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        } else {
            constrainAs.end.linkTo(constrainAs.parent.end, margin = 12.dp)
            constrainAs.top.linkTo(constrainAs.parent.top, margin = 12.dp)
        }
    }
}
