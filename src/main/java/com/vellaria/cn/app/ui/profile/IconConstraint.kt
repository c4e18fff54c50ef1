/*
 * Constraint block for a 16dp square icon placed 8dp after an anchor's end and centred on it
 * vertically. A MutableState flag decides whether the icon is laid out at all.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

private class IconConstraint(
    private val anchor: ConstrainedLayoutReference,
    private val showIcon: MutableState<Boolean>
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor.end, margin = 8.dp)
            // Linking top and bottom to the anchor's own top and bottom centres the fixed 16dp
            // height against the anchor.
            top.linkTo(anchor.top)
            bottom.linkTo(anchor.bottom)
            height = Dimension.value(16.dp)
            width = Dimension.value(16.dp)
            // The flag is read each time this block runs, and Gone removes the icon from the
            // layout rather than only hiding it.
            visibility = if (showIcon.value) Visibility.Visible else Visibility.Gone
        }
    }
}
