/*
 * Fetches bonus rebate history for a date range and exposes it as a UiState through read-only
 * LiveData. loadRebates posts Loading, reformats both dates, calls the repository inside
 * viewModelScope, then replaces the state with Success or Error; clearBonusHistory resets it to
 * null, so observers must accept null.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.BonusHistory
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class MyRebatesViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    /**
     * Only this class writes the state, always through value.
     */
    private val bonusHistoryState = MutableLiveData<UiState<List<BonusHistory>>>()

    val bonusHistory: LiveData<UiState<List<BonusHistory>>>
        get() = bonusHistoryState

    /**
     * Both dates arrive as yyyy-MM-dd; a null date skips conversion entirely.
     */
    fun loadRebates(withdrawSDate: String?, withdrawEDate: String?) {
        bonusHistoryState.value = UiState.Loading(true)

        // The API expects MM/dd/yyyy; a missing or unparsable date is sent as an empty string
        val sDate = withdrawSDate?.let {
            Utils.run { it.convertDateFormat("yyyy-MM-dd", "MM/dd/yyyy") }
        }?:""

        val eDate = withdrawEDate?.let {
            Utils.run { it.convertDateFormat("yyyy-MM-dd", "MM/dd/yyyy") }
        }?:""

        viewModelScope.launch {
            val result = apiRepository.getBonusRebatesByType(sDate,eDate)

            if (result is ApiResult.Success) {
                // A null bonusHistory becomes an empty list, so Success always holds a list.
                bonusHistoryState.value = UiState.Success(result.data.bonusHistory.orEmpty())
            } else {
                // Any non-Success result collapses into a bare Error without details.
                bonusHistoryState.value = UiState.Error()
            }
        }
    }

    fun clearBonusHistory() {
        // Null rather than Loading, leaving observers with no state at all.
        bonusHistoryState.value = null
    }
}
