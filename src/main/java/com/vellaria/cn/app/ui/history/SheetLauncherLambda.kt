/*
 * Opens the cancel-withdrawal sheet by passing its content to onContent. The first callback only
 * dismisses the sheet. The second dismisses it, then calls viewModel.withdrawCancel with status.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.Composable

internal class SheetLauncherLambda(
    private val onContent: (@Composable () -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
    private val index: Int,
    private val viewModel: DepositWithdrawalHistoryViewModel,
    private val status: String
) : () -> Unit {

    override fun invoke() {
        onContent {
            CancelWithdrawalBottomSheet(
                { onDismiss() },
                {
                    onDismiss()
                    viewModel.withdrawCancel(status)
                }
            )
        }
    }
}
