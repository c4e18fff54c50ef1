/*
 * Places an element just before a reference element, ending 8dp before the reference's start,
 * while centring it vertically in the parent.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeaderAccountPageInboxButtonConstraints(
    private val it: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        positionInboxButtonEndElement(constrainScope)
    }

    private fun positionInboxButtonEndElement(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Start and end follow layout direction, so the element swaps sides in right-to-left
            // layouts.
            end.linkTo(it.start, margin = 8.dp)
        }
    }
}
