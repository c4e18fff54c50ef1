/*
 * Composes the withdrawal bank-details sheet. Dismissal passes through unchanged, showing sets
 * showState true, and hiding clears hideState and pops the back stack.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController

class BankSheetSection(
    private val onDismiss: () -> Unit,
    private val showState: MutableState<Boolean>,
    private val hideState: MutableState<Boolean>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        WithdrawalUpdateBankDetailsBottomSheet(
            onDismiss = onDismiss,
            onShowBottomSheet = remember(showState) { ShowBankSheetAction(showState) },
            onHideBottomSheet = HideBankSheetAction(hideState, navController)
        )
    }
}
