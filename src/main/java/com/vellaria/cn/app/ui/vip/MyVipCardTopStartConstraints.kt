/*
 * Constraint block that anchors an item 16dp below the parent's top and 12dp in from its start
 * edge, leaving end, bottom and size unset.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class MyVipCardTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        createRef.linkTopStartToParent()
    }

    companion object {
        /**
         * The class holds no state, so one shared object serves.
         */
        val INSTANCE = MyVipCardTopStartConstraints()
    }

    private fun ConstrainScope.linkTopStartToParent() {
        top.linkTo(parent.top, margin = 16.dp)
        start.linkTo(parent.start, margin = 12.dp)
    }
}
