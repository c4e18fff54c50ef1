/*
 * Places a content-sized composable at the parent's end edge, 8dp below the reference and 12dp
 * above the parent's bottom. With no start link, it hugs the end side.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrailingItemConstraints(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(reference.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            width = Dimension.wrapContent
        }
    }
}
