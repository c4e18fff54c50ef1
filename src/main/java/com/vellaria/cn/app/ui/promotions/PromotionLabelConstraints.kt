/*
 * Pins a label to the parent's bottom, spanning its width inside 4dp side margins, and hides it
 * when there is nothing to show.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import kotlin.jvm.internal.Ref

class PromotionLabelConstraints(
    private val labelText: String,
    private val categoryRef: Ref.ObjectRef<CmsPromotionsCategory>,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 4.dp)
            end.linkTo(parent.end, margin = 4.dp)
            // The ref is read each time constraints are applied, so it sees its current element;
            // empty or whitespace-only text with a null element gives Gone.
            visibility = if (labelText.isNotBlank() || categoryRef.element != null) {
                Visibility.Visible
            } else {
                Visibility.Gone
            }
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }
}
