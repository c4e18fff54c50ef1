/*
 * Shows a small bold label for a transaction status; ApiUrls resolves the display text from
 * context and status.
 */
package com.vellaria.cn.app.ui.history

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.ApiUrls

@Composable
internal fun TransactionStatusText(context: Context, status: String) {
    // Only the exact string PENDING gets color04; any other status, including lowercase pending,
    // gets color14.
    Text(
        text = ApiUrls.getTransactionStatusText(context, status),
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 4.dp, vertical = 3.dp),
        color = if (status == "PENDING") ColorPalette.color04 else ColorPalette.color14,
        style = AppTypography.montserratBold8
    )
}
