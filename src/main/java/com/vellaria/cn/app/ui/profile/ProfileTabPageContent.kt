/*
 * Renders one page of the profile pager: the class holds the navigation controller, sheet
 * callbacks and shared MutableState flags, and calling it with a page index picks the screen for
 * that tab. Both screens receive the same showSheet and onBack callbacks, so sheets open and close
 * through the caller. The bank tab's sheet content stores the sheet's event in popUpEvent and
 * clears the snack bar state before it draws the form.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class ProfileTabPageContent(
    private val pages: List<ProfileTab>,
    private val navController: NavController,
    private val showSheet: (@Composable (() -> Unit)) -> Unit,
    private val onBack: () -> Unit,
    private val isDialogOpen: MutableState<Boolean>,
    private val isOtpSheetOpen: MutableState<Boolean>,
    private val isOtpRequested: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val isSheetOpen: MutableState<Boolean>,
    private val popUpEvent: MutableState<PopUpSheetEvent>,
    private val snackBarMessage: MutableState<String>,
    private val isSnackBarShown: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // index must lie within pages; an index out of range throws from the list lookup.
        when (pages[index]) {
            // The account screen gets the dialog, OTP and sheet flags as MutableState objects, so
            // its writes to them are seen by the code that created this class.
            ProfileTab.AccountProfileTab -> AccountProfileScreen(
                navController = navController,
                onNavigateToBottomSheet = { showSheet(it) },
                onDismissBottomSheet = onBack,
                isBottomSheetDismissible = isDialogOpen,
                onTIsModifiedCallBiometricLoginBar = { isOtpSheetOpen.value = it },
                shouldUpdateProfile = isOtpRequested,
                otpCoroutineScope = scope,
                isOtpToggleDisabled = isSheetOpen,
            )
            ProfileTab.BankDetailsTab -> {
                // The page's view model, which the add-bank sheet's result reloads.
                val bankDetails: BankDetailsViewModel = hiltViewModel()
                BankDetailsScreen(
                    model = bankDetails,
                    navController = navController,
                    onNavigateToBottomSheet = { showSheet(it) },
                    onDismissBottomSheet = onBack,
                    addNewBankAccountSheetContent = { _, event: PopUpSheetEvent, _ ->
                        popUpEvent.value = event
                        snackBarMessage.value = ""
                        isSnackBarShown.value = false
                        // The sheet's content: the add-bank form, whose result goes to the page's snack bar.
                        DisplayEmptyBankAccountContent(onBack) { message, added ->
                            BankDetailsSnackBarHost(isSnackBarShown, snackBarMessage, popUpEvent, bankDetailsSnackBarContent, bankDetails)(message, added)
                        }()
                    },
                )
            }
        }
    }
}
