/*
 * Constrains an element to sit directly below a reference and span the parent's width between
 * start and end, taking whatever height its content needs.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FooterConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(reference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The height follows the content here rather than a fixed value.
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
