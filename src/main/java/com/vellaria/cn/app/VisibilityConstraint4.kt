/*
 * Builds a constrainAs block that shows an element only while not expanded and the text holds at
 * least one character. The element is centered vertically in its parent, with its end 4 dp before
 * the anchor's start.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class VisibilityConstraint4(
    private val expanded: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    
    public fun constrainEndToStartWithVisibility4(constrainAs: ConstrainScope) {
        // Some examples: expanded true gives Gone; expanded false with empty text gives Gone;
        // expanded false with "ab" gives Visible.
        val visibility: Visibility =
            if (!expanded.value && text.value.length != 0) {
                Visibility.Visible
            } else {
                Visibility.Gone
            }
        constrainAs.visibility = visibility
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(anchor.start, 4.dp)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
    
    public override fun invoke(scope: ConstrainScope) {
        // Delegating here lets an instance stand in for a ConstrainScope lambda.
        constrainEndToStartWithVisibility4(scope)
    }
}
