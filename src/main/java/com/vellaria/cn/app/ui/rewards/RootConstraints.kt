/*
 * Lays out a fixed 1dp-tall strip pinned to the parent's top, stretched across the full width
 * between the parent's start and end. With no bottom link, it stays at the top.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object RootConstraints : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainRootLayout() {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.value(1.dp)
        width = Dimension.fillToConstraints
    }

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            constrainRootLayout()
        }
    }
}
