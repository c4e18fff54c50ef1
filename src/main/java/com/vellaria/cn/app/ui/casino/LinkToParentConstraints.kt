/*
 * Constraint block anchoring a composable's bottom, end and top to its parent.
 */
package com.vellaria.cn.app.ui.casino

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Связывание констрейнтов с parent (низ, конец и верх).
 */
private object LinkToParentConstraints : (ConstrainScope) -> Unit {
    /**
     * With start left free, the item hugs the parent's end and centers vertically.
     */
    private fun linkToParent(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }

    override fun invoke(p1: ConstrainScope) {
        linkToParent(p1)
    }
}
