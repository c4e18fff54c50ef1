/*
 * Opens the add-bank sheet on demand and turns each message the sheet reports into snackbar state.
 * Calling the instance passes a composable to showSheet. That composable renders
 * AddBankBottomSheetScreen, whose callback writes the message and event into the shared
 * MutableStates and then draws snackBarContent from them.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain no-argument callback is
 * expected.
 */
class BankDetailsSheetContent(private val showSheet: (sheetContent: @Composable () -> Unit) -> Unit, private val onDismiss: () -> Unit,private val snackBarVisible: MutableState<Boolean>,private val snackBarMessage: MutableState<String>,private val snackBarEvent: MutableState<PopUpSheetEvent>,private val snackBarContent: @Composable (message: String, event: PopUpSheetEvent, visible: Boolean) -> Unit, private val viewModel: BankDetailsViewModel) : () -> Unit{
   override fun invoke() {
       showSheet {
           AddBankBottomSheetScreen(onDismissBottomSheet = onDismiss){ bankDetailsSnackBarMessage, showSnackBar ->

               snackBarVisible.value = true
               if (showSnackBar) {
                   // Keyed on Unit, the fetch runs once when this branch enters composition, not
                   // again on each recomposition.
                   LaunchedEffect(Unit) {
                       viewModel.fetchPaymentAccounts()
                   }
                   snackBarMessage.value = bankDetailsSnackBarMessage
                   snackBarEvent.value = PopUpSheetEvent.Click
               } else {
                   snackBarMessage.value = bankDetailsSnackBarMessage
                   snackBarEvent.value = PopUpSheetEvent.Show
               }

               snackBarContent(snackBarMessage.value, snackBarEvent.value, snackBarVisible.value)
           }
       }
   }
}
