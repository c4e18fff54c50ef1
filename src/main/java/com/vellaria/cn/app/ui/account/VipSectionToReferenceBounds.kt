/*
 * Links all four edges of a child to the matching edges of the reference. The child's size is not
 * set here, so these links center it on the reference's box rather than stretch it.
 */
package com.vellaria.cn.app.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VipSectionToReferenceBounds(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            start.linkTo(reference.start)
            end.linkTo(reference.end)
        }
    }
}
