/*
 * Pins a tile's label 8 dp above the parent's bottom and 8 dp in from each side.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TableListItemTextConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(constrains: ConstrainScope) {
        with(constrains) {
            bottom.linkTo(parent.bottom, 8.dp)
            start.linkTo(parent.start, 8.dp)
            end.linkTo(parent.end, 8.dp)
            height = Dimension.wrapContent
            // Width spans the space between the two 8 dp side links.
            width = Dimension.fillToConstraints
        }
    }

}
