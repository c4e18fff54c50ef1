/*
 * Sets a child 12dp above the parent's bottom edge and starts it 16dp after the reference's end
 * edge. The child's top and width are left free.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VipSectionStartToReferenceEnd(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, margin = 12.dp)
            start.linkTo(reference.end, margin = 16.dp)
        }
    }
}
