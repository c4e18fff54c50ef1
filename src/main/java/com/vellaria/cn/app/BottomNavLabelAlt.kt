/*
 * Shows a bottom navigation item's text label exactly as BottomNavLabel does, in 10sp single-line
 * type whose colour follows the selection.
 */
package com.vellaria.cn.app

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
internal fun BottomNavLabelAlt(
    selected: Boolean,
    item: BottomNavItem,
) {
    // An item without labelRes still gets a Text, given an empty string, instead of no label
    // composable at all.
    val label = item.labelRes?.let { stringResource(it) } ?: ""
    // Ellipsis with maxLines 1 cuts long labels to one line.
    Text(
        label,
        color = if (selected) ColorPalette.palette.color26 else ColorPalette.palette.color54,
        fontSize = 10.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
