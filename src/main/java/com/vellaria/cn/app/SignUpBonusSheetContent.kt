/*
 * Draws the sign-up bonus sheet as a full-size scrolling box holding a top bar, then the bonuses
 * from a successful load that also appear in the receiver's waitingBonusListFromCT. A snackbar is
 * overlaid at the bottom. Error, Loading and a null data draw only the top bar. As a side effect
 * of composing, the code writes the receiver's selectedBonus, which the bonus status update later
 * reads. The snackbar's visibility, event and title are read from the MutableStates passed in, so
 * callers show it by setting those values.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.SignUpBonus
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBar
import kotlinx.coroutines.CoroutineScope
import app.analytics2.UiState
import app.theme.ColorPalette

/**
 * The receiver and composeActivity are both SignUpBonusActivity values: the waiting list and
 * selectedBonus come from the receiver, while viewModel is taken from composeActivity.
 */
@Composable
fun SignUpBonusActivity.SignUpBonusSheetContent(
    data: UiState<SignUpBonus>?, composeActivity: SignUpBonusActivity,
    coroutineScope: CoroutineScope,
    targetState: ModalBottomSheetState,
    aLoadingState: MutableState<Boolean>,
    pLoadingState: MutableState<Boolean>,
    bonusDialog: MutableState<@Composable () -> Unit>,
    snackState: MutableState<Boolean>,
    sEvent: MutableState<PopUpSheetEvent>,
    msg: MutableState<String>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopAppBar(
                modifier = Modifier.height(56.dp),
                backgroundColor = ColorPalette.color28,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp),
                content = { TopBarRow(composeActivity) }
            )

            // Because of run, return@run leaves only this block, so the top bar and snackbar are
            // still drawn.
            data?.run {
                when (this) {
                    is UiState.Error -> {}
                    is UiState.Loading -> {}
                    is UiState.Success -> {
                        // Only bonuses that are in the waiting list, one per id
                        val qualifiedBonus = this.data.bonus?.filter { bonus ->
                            this@SignUpBonusSheetContent.waitingBonusListFromCT.map {
                                // Ids are compared as strings, so a numeric id 5 and a text id "5"
                                // match; distinctBy then keeps the first bonus seen for each id.
                                it.bonusIncentiveId.toString()
                            }.contains(bonus.id.toString())
                        }?.distinctBy { it.id }

                        // Draws nothing if bonus is null or none of its entries are in the waiting list.
                        // selectedBonus is reset to the first match on every Success composition,
                        // before either section draws.
                        if (qualifiedBonus.isNullOrEmpty()) return@run
                        selectedBonus = qualifiedBonus.first()
                        // For example, waiting ids [3, 7] and bonuses [3, 7, 7, 9] give qualified
                        // [3, 7], so the multiple section is drawn and selectedBonus is bonus 3. A
                        // single match goes to the single section instead.
                        if (qualifiedBonus.size > 1) {
                            // SheetContentUpdater is built from bonusDialog, coroutineScope and
                            // targetState, so the multiple section can put content in the sheet
                            // and control it through the shared state.
                            NewMultipleBonusSection(
                                qualifiedBonus,
                                coroutineScope,
                                targetState,
                                aLoadingState,
                                pLoadingState,
                                onNavigateToBottomSheet = SheetContentUpdater(
                                    coroutineScope,
                                    bonusDialog,
                                    targetState
                                )
                            )
                        } else {
                            SingleBonusSection(
                                qualifiedBonus.first(),
                                viewModel = composeActivity.viewModel
                            )
                        }
                    }
                }

            }
        }

        // This Box comes after the Column in the outer Box, so it is drawn above the bonus
        // content, with the snackbar at the bottom centre.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            MansionSnackBar(
                visible = snackState.value,
                event = sEvent.value,
                title = msg.value,
                onTimeout = remember(snackState) { bonusDismissAction(snackState) },
                onCloseButtonClick = remember(snackState) { bonusConfirmAction(snackState) }
            )
        }
    }
}
