/*
 * Places an error text 8 dp after the end of a toolbar reference, centred vertically in the
 * parent. Visibility is worked out from the two state values each time the block runs, not fixed
 * when the object is built.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class ErrorTextConstraint(private val tolbarRef: ConstrainedLayoutReference, private val isHidden: MutableState<Boolean>, private val message: MutableState<String>): (ConstrainScope) -> Unit {
    override fun invoke(typeRef: ConstrainScope) {
        typeRef.apply {
            start.linkTo(tolbarRef.end, margin = 8.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Visible only while the flag is off and a message is present
            visibility = if (!isHidden.value && message.value.count() != 0) Visibility.Visible else Visibility.Gone
        }
    }
}
