/*
 * Sits an element 12dp up from the parent's bottom edge. Its start is 16dp after the reference's
 * end, or 12dp when that reference is Gone.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 底部，紧随指定引用之后 */
private class VipProgressSectionBottomStartSecond(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, 12.dp)
            start.linkTo(reference.end, 16.dp, 12.dp)
        }
    }
}
