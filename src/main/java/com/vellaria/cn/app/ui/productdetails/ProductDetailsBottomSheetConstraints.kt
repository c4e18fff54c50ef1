/*
 * Places a composable 16dp below the given reference and 12dp from the parent's start edge, and
 * can be passed wherever a ConstrainScope lambda is expected.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ProductDetailsBottomSheetConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(position: ConstrainScope) {
        position.top.linkTo(reference.bottom, margin = 16.dp)
        position.start.linkTo(position.parent.start, margin = 12.dp)
    }
}
