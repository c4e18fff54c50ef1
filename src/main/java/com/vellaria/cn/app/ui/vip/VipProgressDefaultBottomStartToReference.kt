/*
 * Places an element on the parent's bottom edge, 12dp up, and starts it 12dp after the given
 * reference's end edge, so it follows that reference horizontally.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 底部，紧随指定引用之后 */
private class VipProgressDefaultBottomStartToReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, 12.dp)
            start.linkTo(reference.end, 12.dp)
        }
    }
}
