/*
 * Constraint block for a Compose ConstraintLayout item: its start sits 8dp after the provider's
 * end, and its top sits 4dp below the type's bottom.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoadingItemBelowTypeConstraints(
    private val providerRef: ConstrainedLayoutReference,
    private val typeRef: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Place below type, next to provider
            start.linkTo(providerRef.end, margin = 8.dp)
            // With no bottom link, the top edge alone fixes the vertical position.
            top.linkTo(typeRef.bottom, margin = 4.dp)
        }
    }
}
