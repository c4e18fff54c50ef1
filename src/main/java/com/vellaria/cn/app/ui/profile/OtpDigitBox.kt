package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * One box of the OTP field: the digit at index, or nothing past the typed text. The box that the
 * next digit goes into has the darker border.
 */
@Composable
fun OtpDigitBox(index: Int, otpText: String) {
    val digit = otpText.getOrNull(index)?.toString() ?: ""
    val isNext = index == otpText.length
    Box(
        modifier = Modifier
            .size(width = 40.dp, height = 48.dp)
            .border(1.dp, if (isNext) ColorPalette.color01 else ColorPalette.color10, MaterialTheme.shapes.small),
        contentAlignment = Alignment.Center
    ) {
        Text(text = digit, style = AppTypography.latoBold20, color = ColorPalette.color01)
    }
}
