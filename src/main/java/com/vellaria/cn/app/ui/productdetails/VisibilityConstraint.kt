/*
 * Places a composable below a reference across the full parent width, with a shared Boolean state
 * deciding whether it takes part in the layout at all. It is applied as a constrainAs block.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

internal class VisibilityConstraint(private val reference: ConstrainedLayoutReference, private val visibleState: MutableState<Boolean>) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Below the reference at full parent width, shown only while the state is true
        constrainAs.top.linkTo(reference.bottom, margin = 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.height = Dimension.wrapContent
        constrainAs.width = Dimension.fillToConstraints
        // Gone removes the item from the layout rather than only hiding it, so items linked to it
        // fall back to their goneMargin, if any.
        constrainAs.visibility = if (visibleState.value) Visibility.Visible else Visibility.Gone
    }
}
