/*
 * Centres a child vertically in the parent and pins it 12dp from the end. Its width follows its
 * content and its height is fixed at 32dp.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object MyVipCardSectionDefaultWrapEndHeight32 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end, 12.dp)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.value(32.dp)
    }
}
