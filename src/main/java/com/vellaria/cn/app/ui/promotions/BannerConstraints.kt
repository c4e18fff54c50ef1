/*
 * Builds a ConstraintLayout constraint block that places an element directly below a given
 * reference and stretches it across the parent's full width.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BannerConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(reference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The height is fixed at 160 dp whatever the content measures.
            height = Dimension.value(160.dp)
            width = Dimension.fillToConstraints
        }
    }
}
