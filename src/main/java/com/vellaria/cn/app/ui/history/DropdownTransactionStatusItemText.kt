/*
 * Renders one dropdown entry's label: the given TransactionStatus's displayName, shown as a Text
 * styled with AppTypography.latoRegular12.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.TransactionStatus
import app.theme.AppTypography

internal class DropdownTransactionStatusItemText(
    private val status: TransactionStatus
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(
            text = status.displayName,
            style = AppTypography.latoRegular12
        )
    }
}
