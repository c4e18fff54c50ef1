/*
 * Constraint block that places an item 12dp below the parent's top and centers it horizontally by
 * linking both start and end to the parent.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ExclusivePrivilegesTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        createRef.linkToParentTopStartEnd()
    }

    companion object {
        /**
         * The class holds no state, so this one object can be reused.
         */
        val INSTANCE = ExclusivePrivilegesTopConstraints()
    }

    private fun ConstrainScope.linkToParentTopStartEnd() {
        top.linkTo(parent.top, margin = 12.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
