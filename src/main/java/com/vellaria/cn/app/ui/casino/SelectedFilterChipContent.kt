/*
 * Draws one filter chip inside a ConstraintLayout scope that the caller supplies: an optional
 * image, a bold text label and a trailing icon, in that order. invoke must be called from a
 * composable. Default chips show an edit icon and all other chips show a close icon. Tapping the
 * icon calls the optional close callback, with no ripple.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

class SelectedFilterChipContent(
    private val layoutScope: ConstraintLayoutScope,
    private val index: Int,
    private val onLayoutChanged: () -> Unit,
    private val imageUrl: String?,
    private val changedFlags: Int,
    private val model: CasinoFilteredResultsViewModel,
    private val text: String?,
    private val onCloseClick: (() -> Unit)?,
    private val isDefaultChip: Boolean
) {
    @Composable
    operator fun invoke() {
        val scope = layoutScope
        // Each ref is centred vertically on the parent, and the three are chained from start to
        // end.
        val (imageRef, textRef, iconRef) = scope.createRefs()
        val imageModifier = with(scope) {
            Modifier.size(16.dp).constrainAs(imageRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                // A null or empty URL hides the image with Gone, and the text linked to its end
                // then moves to the chip's start.
                visibility = if (!imageUrl.isNullOrEmpty()) Visibility.Visible else Visibility.Gone
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
        }
        // The URL is built by plain string concatenation, so a null imageUrl appends the text
        // null; any failed load shows the invalid default drawable.
        AsyncImage(
            model = model.apiBaseUrl + imageUrl,
            contentDescription = null,
            modifier = imageModifier,
            error = painterResource(R.drawable.ic_invalid_default)
        )
        val textModifier = with(scope) {
            Modifier.constrainAs(textRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // This keeps a 4 dp gap after the image. The third argument is the gone margin, so
                // when the image is Gone the text sits flush at 0 dp.
                start.linkTo(imageRef.end, 4.dp, 0.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
        }
        val style = AppTypography.latoBold14
        val label = text ?: ""
        Text(
            text = label,
            modifier = textModifier,
            color = ColorPalette.color06,
            style = style
        )
        val iconModifier = with(scope) {
            Modifier.size(12.dp).constrainAs(iconRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(textRef.end, 8.dp)
                // Both start and end are linked, so in a parent wider than its content the icon is
                // centred between the text and the parent's end.
                end.linkTo(parent.end)
                // The icon shows only when it can be clicked or the chip is in edit mode
                visibility = if (onCloseClick == null && !isDefaultChip) Visibility.Gone else Visibility.Visible
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
        }
        val interactionSource = remember { MutableInteractionSource() }
        // A default chip with a null callback keeps its edit icon visible, but tapping the icon
        // does nothing.
        val clickableModifier = iconModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onCloseClick?.invoke() }
        )
        val iconRes: Int
        iconRes = if (isDefaultChip) R.drawable.ic_edit_no_bg else R.drawable.ic_close_with_gray_bg
        val painter = painterResource(iconRes)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = clickableModifier
        )
    }
}
