/*
 * Constraint block for a Compose ConstraintLayout item: its start sits 8dp after the provider's
 * end, and its bottom sits 4dp above the title's top.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoadingItemAboveTitleConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val providerRef: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Place above title, next to provider
            start.linkTo(providerRef.end, margin = 8.dp)
            // With no top link, the bottom edge alone fixes the vertical position.
            bottom.linkTo(titleRef.top, margin = 4.dp)
        }
    }
}
