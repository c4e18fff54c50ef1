/*
 * Supplies a constrain block that holds an element 12dp from the parent's end and centers it
 * vertically, because its top and bottom link to the parent with no margin.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrains element to end of parent container.
 */
internal object ParentEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 12.dp)
        }
    }
}
