/*
 * Constrain block that places a wrap-sized element 12dp from the parent's end, between the
 * guideline's bottom and the parent's bottom.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BottomButtonConstraints(private val guideline: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end, margin = 12.dp)
        it.top.linkTo(guideline.bottom, margin = 16.dp)
        // Linking both top and bottom with wrap height centers the element vertically between the
        // 16dp and 24dp margins.
        it.bottom.linkTo(it.parent.bottom, margin = 24.dp)
        it.width = Dimension.wrapContent
        it.height = Dimension.wrapContent
    }
}
