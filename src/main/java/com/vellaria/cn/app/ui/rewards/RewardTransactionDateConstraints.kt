/*
 * Places a transaction element in a Compose ConstraintLayout: 8dp below dateRef, 12dp above the
 * parent's bottom and flush with the parent's end, sized to its content.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RewardTransactionDateConstraints(
    val dateRef : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            top.linkTo(dateRef.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom ,margin = 12.dp)
            // Ends at the parent, whereas RewardTransactionAmountConstraints ends at another
            // reference's start.
            end.linkTo(parent.end)

            height = Dimension.wrapContent
            width = Dimension.wrapContent
        }
    }



}
