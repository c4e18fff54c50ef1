/*
 * Constrains an element to sit right after a reference element, 4dp past that reference's end.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeaderAccountPageAltRefConstraints(
    private val it: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        positionStartInfoOfTrailingElement(constrainScope)
    }

    private fun positionStartInfoOfTrailingElement(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(it.end, margin = 4.dp)
            // Linking both top and bottom to the reference centres this element vertically on it,
            // whatever the two heights are.
            top.linkTo(it.top)
            bottom.linkTo(it.bottom)
        }
    }
}
