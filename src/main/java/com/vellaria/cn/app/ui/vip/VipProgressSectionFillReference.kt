/*
 * Links each edge to the matching reference edge with zero margin and zero gone margin.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 填充指定引用的范围 */
private class VipProgressSectionFillReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(reference.top, (0).dp, (0).dp)
            bottom.linkTo(reference.bottom, (0).dp, (0).dp)
            end.linkTo(reference.end, (0).dp, (0).dp)
            // Width and height keep their defaults, so the element keeps its measured size and is
            // centred within the reference's bounds.
            start.linkTo(reference.start, (0).dp, (0).dp)
        }
    }
}
