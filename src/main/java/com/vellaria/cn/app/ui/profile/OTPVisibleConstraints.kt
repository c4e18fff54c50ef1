/*
 * Lays an element full width under a reference with an 8 dp gap, with height set by its content.
 * Its visibility follows the boolean state, and when that is false the element is Gone and takes
 * no space. The state value is read each time the block runs.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

internal class OTPVisibleConstraints(
    private val belowRef: ConstrainedLayoutReference,
    private val visible: MutableState<Boolean>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(belowRef.bottom, 8.dp)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.wrapContent
        constrainAs.visibility = if (visible.value) Visibility.Visible else Visibility.Gone
    }
}
