/*
 * Constrains a headline element to the band between the parent's top and the reference's top,
 * starting at a vertical anchor and ending 8 dp before the parent's end. Its visibility is worked
 * out again from the promotion in the shared state each time the block runs.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.PlayerPromotions

internal class HeadlineConstraints(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val state: MutableState<PlayerPromotions>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            start.linkTo(anchor)
            end.linkTo(parent.end, margin = 8.dp)

            // The element is Gone only when both the friendly name and the headline are null or
            // empty. For example, a null friendly name with the headline "Spin" stays visible.
            visibility = if (state.value.promotionFriendlyName.isNullOrEmpty()) {
                if (state.value.headline.isNullOrEmpty()) {
                    Visibility.Gone
                } else {
                    Visibility.Visible
                }
            } else {
                Visibility.Visible
            }

            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
