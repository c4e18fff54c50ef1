/*
 * Pins an element 12dp from the parent's bottom-start corner and hides it with Visibility.Gone
 * when gone is true.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

/** 左下角，gone 时隐藏 */
private class VipProgressSectionBottomStart(private val gone: Boolean) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, 12.dp, 12.dp)
            start.linkTo(parent.start, 12.dp, 12.dp)

            // As Gone it takes no space, and elements linked to it switch to their gone margins.
            visibility = if (gone) Visibility.Gone else Visibility.Visible
        }
    }

}
