/*
 * Singleton constraint block that places the top bar 8dp below the parent's top edge. Its start
 * and end are both linked to the parent while the width wraps content, so the bar is centred
 * horizontally.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object TopBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // wrapContent width between two links centres the bar at the default bias instead of
            // stretching it.
            width = Dimension.wrapContent
            height = Dimension.wrapContent

        }
    }
}
