/*
 * Shows a bottom navigation item's text label in small single-line type, coloured color26 when
 * selected and color54 otherwise.
 */
package com.vellaria.cn.app

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
internal fun BottomNavLabel(
    selected: Boolean,
    item: BottomNavItem,
) {
    // An item without labelRes still gets a Text, given an empty string, instead of no label
    // composable at all.
    val label = item.labelRes?.let { stringResource(it) } ?: ""
    // Ellipsis with maxLines 1 cuts long labels to one line at 10sp.
    Text(
        label,
        color = if (selected) ColorPalette.palette.color26 else ColorPalette.palette.color54,
        fontSize = 10.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
