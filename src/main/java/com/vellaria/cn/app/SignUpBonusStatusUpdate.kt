/*
 * Handles the result of a bonus status update. On success it saves the waiting entry that matches
 * the activity's selectedBonus, clears the view model's loading state and notifies it. On any
 * other state it only clears the two loading flags passed in.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.WaitingBonuses
import app.analytics2.UiState

suspend fun SignUpBonusActivity.SignUpBonusStatusUpdate(
    updateStatus: UiState<Unit>,
    composeActivity: SignUpBonusActivity,
    aLoadingState: MutableState<Boolean>,
    pLoadingState: MutableState<Boolean>
) {
    if (updateStatus is UiState.Success) {
        val waitingBonuses = composeActivity.waitingBonusListFromCT
        // Ids are compared as strings. If nothing matches, nothing is saved, but loading is still
        // cleared.
        waitingBonuses.firstOrNull { it.bonusIncentiveId.toString() == composeActivity.selectedBonus?.id.toString() }
            ?.let {
                composeActivity.viewModel.saveWaitingBonuses(
                    WaitingBonuses(listOf(it))
                )
            }
        composeActivity.viewModel.setLoading(false)
        composeActivity.viewModel.onBonusStatusUpdated()
    } else {
        aLoadingState.value = false
        pLoadingState.value = false
    }
}
