/*
 * Composable function object that draws the fixed relationship manager label string, styled like
 * the bottom navigation labels.
 */
package com.vellaria.cn.app

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * The selection state is fixed when the object is built, so a change needs a new instance.
 */
internal class RelationshipManagerLabel(
    private val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The colours, 10sp size and one-line ellipsis match BottomNavLabel.
        Text(
            stringResource(R.string.relationship_manager),
            color = if (selected) ColorPalette.palette.color26 else ColorPalette.palette.color54,
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
