/*
 * Constraint block that places a composable 16 dp below a given reference, centred between the
 * parent's start and end edges.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (
    @JvmSuppressWildcards
    ConstrainScope,
) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom, margin = 16.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)

        // fillToConstraints stretches the width between the two parent links above, so the child
        // spans the parent's full width.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
