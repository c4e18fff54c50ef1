/*
 * Constraint block for constrainAs whose invoke applies nothing, leaving the element's constraints
 * as they are.
 */
package com.vellaria.cn.app.ui.common

import androidx.constraintlayout.compose.ConstrainScope

private object QuickDepositConstraints : ((ConstrainScope) -> Unit) {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            // no constraints are applied
        }
    }
}
