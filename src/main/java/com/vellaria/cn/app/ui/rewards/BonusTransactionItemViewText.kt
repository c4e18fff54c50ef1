/*
 * Composable content object that draws one Text with a fixed palette color and the montserratBold8
 * style, padded 4dp horizontally and 3dp vertically. A null value is drawn as empty text, so the
 * padded box still takes up space.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * 带内边距的文本，为空时显示空字符串。
 */
class BonusTransactionItemViewText(
    private val text: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding comes after wrapContentSize, so it adds to the measured text: text 20dp wide
        // makes an element 28dp wide.
        Text(
            text = text ?: "",
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 4.dp,
                    vertical = 3.dp
                ),
            color = ColorPalette.color14,
            style = AppTypography.montserratBold8
        )
    }
}
