/*
 * Constraint block for the main content, which spans the full parent width and sits 24dp below the
 * top bar. Its height follows its content, and a MutableState flag shows the content or takes it
 * out of the layout.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

private class VisibleContentConstraint(
    private val topBar: ConstrainedLayoutReference,
    private val showContent: MutableState<Boolean>
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // goneMargin keeps the same 24dp top spacing when the top bar is Gone, so the content
            // does not move up to the parent's top.
            top.linkTo(topBar.bottom, margin = 24.dp, goneMargin = 24.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent

            // The flag is read each time this block runs. Gone drops the content from measurement
            // and placement, and Visible restores it.
            visibility = if (showContent.value) Visibility.Visible else Visibility.Gone
        }
    }
}
