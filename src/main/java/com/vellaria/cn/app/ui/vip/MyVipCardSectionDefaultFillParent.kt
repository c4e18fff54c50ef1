/*
 * Stretches a child over the parent's full bounds. All four edges link to the parent with no
 * margin, and fillToConstraints on both axes lets those links set the size.
 */
package com.vellaria.cn.app.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object MyVipCardSectionDefaultFillParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
