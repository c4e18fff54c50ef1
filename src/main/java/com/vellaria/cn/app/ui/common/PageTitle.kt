/*
 * Draws a full-width 40dp header bar with a single-line title on the left and, on the right, an
 * optional tinted subtitle chip next to an optional info icon. The two callbacks do more than
 * handle taps: a null onInfoClick hides the icon, while a null or empty subtitle hides the chip,
 * whatever onClick holds.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

@Composable
fun PageTitle(
    title: String,
    subtitle: String? = null,
    color: Color? = null,
    onClick: (() -> Unit)? = null,
    onInfoClick: (() -> Unit)? = null
) {
    // Padding comes after background, so the color fills the whole 40dp bar while the title and
    // chip are inset 12dp from each side.
    val modifier = Modifier
        .fillMaxWidth()
        .height(40.dp)
        .background(ColorPalette.color14)
        .padding(horizontal = 12.dp)
    // Each clickable gets its own remembered source, and with indication = null taps give no
    // ripple or other visual feedback.
    val infoInteractionSource = remember { MutableInteractionSource() }
    val subInteractionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = modifier
    ) {
        val (titleRef, subTitleRef, infoButtonRef) = createRefs()

        Text(
            title,
            modifier = Modifier.constrainAs(titleRef) {
                // Linking both top and bottom to the parent centers the title vertically in the
                // bar.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            maxLines = 1,
            style = AppTypography.latoBold14
        )

        Image(
            painter = painterResource(id = R.drawable.ic_info_gray),
            modifier = Modifier
                .size(12.dp)
                .constrainAs(infoButtonRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // When Gone, the icon collapses to a point at the parent end, so the chip's
                    // 8dp end margin then measures from the padded edge.
                    visibility = if (onInfoClick == null) Visibility.Gone else Visibility.Visible
                }
                .clickable(indication = null, interactionSource = infoInteractionSource) {
                    onInfoClick?.invoke()
                },
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(subTitleRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(infoButtonRef.start, margin = 8.dp)
                    top.linkTo(parent.top)
                    // A null or empty subtitle hides the chip, so onClick cannot fire even when it
                    // is supplied.
                    visibility =
                        if (subtitle.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
                }
                .background(color ?: ColorPalette.color28)
                .padding(horizontal = 8.dp)
                .clickable(indication = null, interactionSource = subInteractionSource) {
                    onClick?.invoke()
                }
        ) {
            Text(
                subtitle ?: "",
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.montserratBold10
            )
        }
    }
}
