/*
 * Pins a header 8dp below the parent's top and centres it horizontally at its own wrapped size.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainHeaderToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With a wrapContent width, the start and end links centre the header rather than
            // stretch it.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
