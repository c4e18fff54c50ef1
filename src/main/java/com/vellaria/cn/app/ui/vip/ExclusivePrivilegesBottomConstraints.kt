/*
 * Constraint block that pins an item's bottom and end edges to those of the given reference, with
 * no margins.
 */
package com.vellaria.cn.app.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ExclusivePrivilegesBottomConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        createRef.linkBottomEndToReference()
    }

    /**
     * The size is left unset, so the item keeps its own size.
     */
    private fun ConstrainScope.linkBottomEndToReference() {
        bottom.linkTo(reference.bottom)
        end.linkTo(reference.end)
    }
}
