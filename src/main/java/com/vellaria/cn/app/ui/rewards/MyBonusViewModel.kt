/*
 * Holds the bonus-history state exposed as read-only LiveData, filled by loadBonus from the
 * repository and reset by clearBonus.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.BonusHistory
import com.vellaria.cn.app.utils.Utils
import app.analytics2.UiState
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository

class MyBonusViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    val bonusStateLiveData: LiveData<UiState<List<BonusHistory>>>
        get() = bonusState

    private val bonusState: MutableLiveData<UiState<List<BonusHistory>>> = MutableLiveData()

    fun loadBonus(startDate: String?, endDate: String?) {
        // Loading is published before the request starts, so observers see it even if the request
        // fails.
        bonusState.value = UiState.Loading(true)
        // Each date is reformatted with convertDateFormat; a null date is sent as an empty string.
        val formattedStartDate = startDate?.let { Utils.run { it.convertDateFormat("yyyy-MM-dd", "MM/dd/yyyy") } } ?: ""
        val formattedEndDate = endDate?.let { Utils.run { it.convertDateFormat("yyyy-MM-dd", "MM/dd/yyyy") } } ?: ""
        // viewModelScope runs on the main dispatcher, so setting the LiveData value inside it is
        // allowed.
        viewModelScope.launch {
            val result = apiRepository.getBonusRebates(formattedStartDate, formattedEndDate)
            if (result is ApiResult.Success) {
                // A null bonusHistory becomes an empty list, so success never carries null.
                bonusState.value = UiState.Success(result.data.bonusHistory.orEmpty())
            } else {
                // Every non-success result maps to the same Error state.
                bonusState.value = UiState.Error()
            }
        }
    }

    fun clearBonus() {
        // Null leaves the state neither loading, success nor error until the next load.
        bonusState.value = null
    }
}
