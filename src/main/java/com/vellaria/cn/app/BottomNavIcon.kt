/*
 * Draws a bottom navigation item's icon from its drawable resource, tinted with palette colour
 * color53 when selected and color52 otherwise.
 */
package com.vellaria.cn.app

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette

@Composable
internal fun BottomNavIcon(
    item: BottomNavItem,
    selected: Boolean,
) {
    // With a null content description, screen readers treat the icon as decorative.
    Icon(
        painter = painterResource(id = item.iconRes),
        contentDescription = null,
        tint = if (selected) ColorPalette.palette.color53 else ColorPalette.palette.color52
    )
}
