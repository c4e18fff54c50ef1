/*
 * Constraint block that stretches an item over its whole parent by linking all four edges to the
 * parent with no margins.
 */
package com.vellaria.cn.app.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class MyVipCardFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        createRef.fillParentConstraints()
    }

    companion object {
        val INSTANCE = MyVipCardFillConstraints()
    }

    private fun ConstrainScope.fillParentConstraints() {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // With fillToConstraints on both axes, the size comes from the links rather than from the
        // content.
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
}
