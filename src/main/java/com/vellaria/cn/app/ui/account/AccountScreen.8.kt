package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.utils.Utils

/**
 * A single row with an optional label followed by its value.
 */
@Composable
fun VipInfoItem(
    modifier: Modifier,
    label: String,
    labelColor: Color = ColorPalette.color06,
    value: String,
    valueColor: Color = ColorPalette.color04
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A blank label drops both the label and its spacer, so the value starts at the row's
        // edge.
        if (label.isNotBlank()) {
            Text(
                text = label,
                color = labelColor,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.latoRegular10
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = value,
            color = valueColor,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.montserratBold12
        )
    }
}

/**
 * A thin progress bar: a full-width background line and, on top of it,
 * a line whose length follows current relative to total.
 */
@Composable
fun VipProgressLine(
    modifier: Modifier,
    current: Double?,
    total: Double?,
    colorString: String?
) {
    val density = LocalDensity.current
    val currentWidth = remember { mutableFloatStateOf(0f) }
    // Stroke is 2dp, the same as the canvas height.
    val lineWidth = Utils.dpToPx(density, 2.dp)
    // If either value is null, nothing is drawn and no description is set.
    if (current != null && total != null) {
        Canvas(
            modifier = modifier
                .semantics {
                    // Encodes the colour (default when null) and the percentage, for example
                    // current 50 and total 200 give "_25.0"; a total of zero or less reports 0
                    // instead of dividing.
                    contentDescription =
                        "Account_Menu_Progress_Bar_${colorString ?: "#222939"}_${if (total > 0) ((current / total) * 100) else 0}"
                }
                .height(2.dp)
                .onSizeChanged {
                    // Kept in state so the draw block, which reads it, redraws after the size
                    // changes; until then both lines have zero length.
                    currentWidth.floatValue = it.width.toFloat()
                }
        ) {
            drawLine(
                color = ColorPalette.color11,
                start = Offset(0f, 0f),
                end = Offset(currentWidth.floatValue, 0f),
                strokeWidth = lineWidth,
                cap = StrokeCap.Round
            )
            // A zero or negative current draws no foreground line, so total is never divided by a
            // zero current.
            if (current > 0) {
                // The foreground length is width scaled by current/total; for a 300px width,
                // current 50 and total 200, it ends at 300 / (200 / 50) = 75px.
                drawLine(
                    color = Utils.colorFromString(
                        colorString,
                        "#222939"
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(
                        (currentWidth.floatValue / (total / current)).toFloat(),
                        0f
                    ),
                    strokeWidth = lineWidth,
                    cap = StrokeCap.Round
                )
            }
        }
    }

}
