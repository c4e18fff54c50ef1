/*
 * Draws a full-width information row with a small info icon followed by a bold message read from
 * string resources. It takes no parameters and reads no state, so it always renders the same
 * content.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Held as a parameterless composable lambda, so callers invoke it as pokerBuyInInfoRow() inside
 * composition.
 */
internal val pokerBuyInInfoRow: @Composable (() -> Unit) = {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // requiredSize keeps the icon at 16dp even when the Row offers tighter constraints.
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "status icon",
            modifier = Modifier.requiredSize(16.dp)
        )
        // As the only weighted child, the box takes all width left after the icon and the 8dp gap,
        // so long messages wrap there.
        Box(
            modifier = Modifier.weight(2f),
            contentAlignment = Alignment.TopStart
        ) {
            // The explicit fontWeight takes precedence over any weight carried by the style.
            Text(
                text = stringResource(id = R.string.poker_buy_in_info_message),
                color = ColorPalette.color04,
                fontWeight = FontWeight.Bold,
                style = AppTypography.latoBold12
            )
        }
    }
}
