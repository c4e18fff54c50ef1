/*
 * A composable callback that records a bank-details message in shared snackbar state and renders
 * it. A true showSnackBar marks the event Click and refreshes payment accounts, while false marks
 * it Show without refreshing.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

class BankDetailsSnackBarHost(private val snackBarVisible: MutableState<Boolean>,private val snackBarMessage: MutableState<String>,private val snackBarEvent: MutableState<PopUpSheetEvent>,private val snackBarContent: @Composable (message: String, event: PopUpSheetEvent, visible: Boolean) -> Unit, private val viewModel: BankDetailsViewModel) {
    @Composable
    operator fun invoke(bankDetailsSnackBarMessage: String, showSnackBar: Boolean) {
        // This is set to true on both branches, and nothing here sets it back to false.
        snackBarVisible.value = true
        if (showSnackBar) {
            LaunchedEffect(Unit) {
                viewModel.fetchPaymentAccounts()
            }
            snackBarMessage.value = bankDetailsSnackBarMessage
            snackBarEvent.value = PopUpSheetEvent.Click
        }else {
            snackBarMessage.value = bankDetailsSnackBarMessage
            snackBarEvent.value = PopUpSheetEvent.Show
        }
        // Reads back the states just written, so snackBarContent receives this call's message and
        // event.
        snackBarContent(snackBarMessage.value, snackBarEvent.value, snackBarVisible.value)
    }
}
