/*
 * Composes the add-bank bottom sheet and wires its callbacks. Dismissal goes to the caller's
 * onDismiss, reset fetches payment accounts through the withdrawal view model, and messages update
 * the shared snackbar and sheet-event states.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.AddBankBottomSheetScreen

class AddBankSheetSection(
    private val onDismiss: () -> Unit,
    private val model: WithdrawalFormViewModel,
    private val sheetEvent: MutableState<PopUpSheetEvent>,
    private val snackBarMessage: MutableState<String>,
    private val showSnackBar: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        AddBankBottomSheetScreen(
            onDismissBottomSheet = remember(onDismiss) { DismissBankSheetAction(onDismiss) },
            onReset = LoadPaymentAccountsAction(model),
            showMessage = { message, success -> AddBankSnackBarHandler(
                sheetEvent,
                snackBarMessage,
                showSnackBar
            )(message, success) }
        )
    }
}
