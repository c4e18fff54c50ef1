/*
 * Runs the sign-up bonus flow on top of BaseViewModel. It asks the repository to decline waiting
 * bonuses and posts success or error on declineResult, and after a status update it requests the
 * deposit page.
 */
package com.vellaria.cn.app

import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.DeclineAllFirstBonusButOneRequest
import kotlinx.coroutines.launch
import app.repository.ApiRepository
import network.ApiResult
import app.analytics2.UiState

class SignUpBonusViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    private val _declineResult =
        androidx.lifecycle.MutableLiveData<UiState<Unit>>()
    val declineResult: androidx.lifecycle.LiveData<UiState<Unit>>
        get() = _declineResult

    fun declineAllWaitingBonusExceptOne(request: DeclineAllFirstBonusButOneRequest) {
        viewModelScope.launch {
            val result = apiRepository.declineFirstBonuses(request)
            // Any ApiResult other than Success becomes an Error with no details.
            _declineResult.value = if (result is ApiResult.Success) UiState.Success(Unit) else UiState.Error()
        }
    }

    /**
     * The chosen bonus is the only waiting one now, so the deposit page is requested directly,
     * without offering the bonus choice again.
     */
    fun onBonusStatusUpdated() {
        deposit(showQuickDeposit = false)
    }

    /**
     * Observers are notified with null and must ignore it, which stops an old result from being
     * handled again.
     */
    fun clearDeclineResult() {
        _declineResult.value = null
    }
}
