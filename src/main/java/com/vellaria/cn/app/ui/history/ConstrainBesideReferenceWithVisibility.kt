/*
 * Places a composable just left of a reference element, vertically centred on it with an 8 dp gap
 * and sized to its content; each instance is passed to ConstraintLayout as a constrainAs block.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

private class ConstrainBesideReferenceWithVisibility(
    private val reference: ConstrainedLayoutReference,
    private val visible: Boolean
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            end.linkTo(reference.start, 8.dp)
            // Gone, unlike Invisible, removes the composable from layout, so it takes no space.
            visibility = if (visible) Visibility.Visible else Visibility.Gone
            height = Dimension.wrapContent
            width = Dimension.wrapContent
        }
    }
}
