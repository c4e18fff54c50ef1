/*
 * A composable wrapper that renders the add-bank sheet and uses onDismiss as the sheet's dismiss
 * action.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable

/**
 * Shows the add-bank sheet and forwards its snackbar callback to [content].
 */
class DisplayEmptyBankAccountContent(
    private val onDismiss: () -> Unit,
    private val content: @Composable (bankDetailsSnackBarMessage: String, showSnackBar: Boolean) -> Unit
) {

    /**
     * Must be called from composition. Each message the sheet reports goes to content unchanged,
     * together with its showSnackBar flag.
     */
    @Composable
    operator fun invoke() {
        AddBankBottomSheetScreen(
            onDismissBottomSheet = onDismiss,
            showMessage = { bankDetailsSnackBarMessage, showSnackBar ->
                content(bankDetailsSnackBarMessage, showSnackBar)
            }
        )
    }
}
