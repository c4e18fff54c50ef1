package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

@Composable
fun VipInfoItemToolTipQualification(modifier: Modifier, label: String, value: String) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Text(
            text = label,
            color = ColorPalette.color14,
            textAlign = TextAlign.Companion.Start,
            maxLines = 1,
            style = AppTypography.montserratBold8
        )
        Spacer(modifier = Modifier.width(4.dp))
        Tooltip(
            Modifier,
            value,
            stringResource(R.string.my_vip_tooltip_qualification)
        )
    }

@Composable
fun VipInfoItemToolTipSustainment(modifier: Modifier, label: String, value: String) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Text(
            text = label,
            color = ColorPalette.color14,
            textAlign = TextAlign.Companion.Start,
            maxLines = 1,
            style = AppTypography.montserratBold8
        )
        Spacer(modifier = Modifier.width(4.dp))
        Tooltip(
            Modifier,
            value,
            stringResource(R.string.my_vip_tooltip_sustainment)
        )
    }

/**
 * 等级进度线
 */
@Composable
fun VipProgressLine(
    modifier: Modifier,
    current: Double?,
    total: Double?,
    colorHex: String?
) {
    val density = LocalDensity.current
    // Holds the measured pixel width from onSizeChanged. It stays 0 until the first measure, so
    // both lines have zero length until then.
    val lineWidth = remember { mutableFloatStateOf(0f) }
    // The stroke width equals the 4.dp Canvas height, so the line fills the bar vertically.
    val lineHeight = Utils.dpToPx(density, 4.dp)
    // Null inputs draw nothing at all.
    if (current == null || total == null) return
    // per is the inverse of the progress fraction, so the fill ends at lineWidth * current /
    // total. For example, current 30 and total 120 give per 4, and a 400 px line fills to 100 px.
    // When current is 0, per is Infinity, which is why the fill is guarded below.
    val per = total / current
    val bgColor = ColorPalette.color11
    Canvas(
        modifier = modifier
            .background(bgColor)
            .fillMaxWidth()
            .height(4.dp)
            .onSizeChanged { lineWidth.floatValue = it.width.toFloat() }
    ) {
        drawLine(
            color = ColorPalette.color19,
            start = Offset(0F, 0F),
            end = Offset(lineWidth.floatValue, 0F),
            strokeWidth = lineHeight,
            cap = StrokeCap.Round
        )
        // Zero or negative progress draws only the track, never a fill.
        if (current > 0) {
            drawLine(
                color = Utils.colorFromString(colorHex, "#222939"),
                start = Offset(0F, 0F),
                end = Offset((lineWidth.floatValue / (per)).toFloat(), 0F),
                strokeWidth = lineHeight,
                cap = StrokeCap.Round
            )
        }
    }
}
