/*
 * Builds a constrainAs block that centers an element vertically in its parent and ends it 12 dp
 * before the anchor's start. It shows the element only while not expanded and the text is
 * non-empty.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class VisibilityConstraint12(
    private val expanded: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    
    public fun constrainEndToStartWithVisibility12(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Some examples: expanded false with text "" gives Gone; expanded false with "a" gives
        // Visible; expanded true gives Gone whatever the text.
        val visibility: Visibility =
            if (!expanded.value && text.value.length != 0) {
                Visibility.Visible
            } else {
                Visibility.Gone
            }
        constrainAs.visibility = visibility
        constrainAs.end.linkTo(anchor.start, 12.dp)
    }
    
    public override fun invoke(scope: ConstrainScope) {
        // Delegating here lets an instance be passed directly wherever a ConstrainScope lambda is
        // expected.
        constrainEndToStartWithVisibility12(scope)
    }
}
