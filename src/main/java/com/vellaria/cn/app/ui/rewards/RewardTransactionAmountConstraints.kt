/*
 * Places a transaction amount in a Compose ConstraintLayout: 8dp below dateRef, 12dp above the
 * parent's bottom and 4dp before endRef's start, sized to its content.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Implements (ConstrainScope) -> Unit, so an instance can be passed directly wherever a constrain
 * block is expected.
 */
internal class RewardTransactionAmountConstraints(
    val dateRef : ConstrainedLayoutReference,
    val endRef : ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            top.linkTo(dateRef.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom ,margin = 12.dp)
            end.linkTo(endRef.start,margin = 4.dp)

            height = Dimension.wrapContent
            width = Dimension.wrapContent
        }
    }



}
