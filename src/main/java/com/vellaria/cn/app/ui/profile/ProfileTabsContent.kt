/*
 * Draws a row of two tab buttons that move a pager between the account profile page and the bank
 * details page. The first tab's click is handed to ResetAndScrollAction, built from the view
 * model, scope and pager state. The second tab reads the shared accountNotSaved flag. When it is
 * set, a sheet is shown through showSheet, with dismiss and confirm actions built from
 * bottomSheetState and sheetCallback. Otherwise the view model is reset and the pager scrolls to
 * page 1.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.TabButton
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileTabsContent(
    private val state: PagerState,
    private val model: AccountProfileViewModel,
    private val scope: CoroutineScope,
    private val accountNotSaved: MutableState<Boolean>,
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val bottomSheetState: MutableState<Boolean>,
    private val sheetCallback: () -> Unit,
    private val controller: NavController,
) {
    @Composable
    fun content() {
        Row(
            modifier =
                Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
                    .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Index 0 is the account profile page; selection follows state.currentPage, so it
            // updates as the pager moves.
            TabButton(
                selected = state.currentPage == 0,
                name = stringResource(R.string.profile_account_profile),
                onClick = ResetAndScrollAction(model, scope, state),
            )

            TabButton(
                selected = state.currentPage == 1,
                name = stringResource(R.string.profile_bank_details),
                onClick = {
                    // Unsaved account changes: ask before leaving the tab
                    if (accountNotSaved.value) {
                        // The pager stays on its current page here; what happens next is left to
                        // the sheet's actions.
                        showSheet {
                            AccountNotSavedBottomSheetScreen(
                                onDismissBottomSheet = DismissSheetAction(bottomSheetState, sheetCallback),
                                onClickUpdateProfile = ConfirmSheetAction(bottomSheetState, sheetCallback),
                                navController = controller,
                            )
                        }
                    } else {
                        // The reset runs before the scroll is launched; animateScrollToPage
                        // suspends, so it needs the coroutine scope.
                        model.reset()
                        scope.launch {
                            state.animateScrollToPage(1)
                        }
                    }
                },
            )
        }
    }
}
