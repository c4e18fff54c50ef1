/*
 * Sets the constraints for the tag: it sits at the parent's top, 12dp after titleRef, and within
 * 12dp of the parent's end, at its content size. It is hidden whenever the product has no tag
 * text.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vellaria.cn.app.data.models.response.ProductDetails
import app.analytics2.UiState

class ConstrainTagVisibility(
    private val titleRef: ConstrainedLayoutReference,
    private val productDetailsState: UiState<ProductDetails>
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.constrainTagVisibility()
    }

    private fun ConstrainScope.constrainTagVisibility() {
        top.linkTo(parent.top)
        start.linkTo(titleRef.end, 12.dp)
        end.linkTo(parent.end, 12.dp)
        // productDetailsState must be UiState.Success, or the cast throws. A null tag, a null text
        // or an empty text all give Gone, and a Gone child takes no space in the layout.
        visibility = if (
            (productDetailsState as UiState.Success).data.tag?.text.isNullOrEmpty()
        ) Visibility.Gone else Visibility.Visible
        height = Dimension.wrapContent
        width = Dimension.wrapContent
    }
}
