/*
 * Constraint block that centres an item vertically on the title row and starts it 8dp after the
 * title's end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoadingItemBesideTitleConstraints(private val titleRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking both top and bottom to the title centres the item within the title's height.
            top.linkTo(titleRef.top)
            bottom.linkTo(titleRef.bottom)
            // Place provider next to title
            start.linkTo(titleRef.end, margin = 8.dp)
        }
    }
}
