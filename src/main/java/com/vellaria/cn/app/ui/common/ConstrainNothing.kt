/*
 * A constraint block that applies no constraints to its target.
 */
package com.vellaria.cn.app.ui.common

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainNothing : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
    }
}
