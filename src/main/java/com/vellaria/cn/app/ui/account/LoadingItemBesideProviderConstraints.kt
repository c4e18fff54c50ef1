package com.vellaria.cn.app.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centred on the title row like LoadingItemBesideTitleConstraints, but starts 8dp after the
 * provider rather than the title.
 */
internal class LoadingItemBesideProviderConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val providerRef: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(titleRef.top)
            bottom.linkTo(titleRef.bottom)

            // Place next to provider, vertically aligned with title
            start.linkTo(providerRef.end, margin = 8.dp)
        }
    }
}
