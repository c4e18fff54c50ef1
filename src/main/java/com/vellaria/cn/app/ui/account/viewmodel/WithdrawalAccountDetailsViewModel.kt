/*
 * Sends a withdrawal request through the repository and exposes the outcome as LiveData of UI
 * states. Callers observe getWithdrawResult and then call withdraw. Each call posts Loading
 * synchronously before launching the request in the view model's coroutine scope. It then replaces
 * Loading with Success carrying the response.
 */
package com.vellaria.cn.app.ui.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.WithdrawRequest
import com.vellaria.cn.app.data.models.response.WithdrawResponse
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class WithdrawalAccountDetailsViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    private val withdrawResult = MutableLiveData<UiState<WithdrawResponse>>()


    fun getWithdrawResult(): LiveData<UiState<WithdrawResponse>> {
        return withdrawResult
    }

    fun withdraw(
        withdrawRequest: WithdrawRequest
    ) {
        withdrawResult.value = UiState.Loading()

        viewModelScope.launch {
            when (val result =
                apiRepository.requestWithdrawal(withdrawRequest)) {
                is ApiResult.Success -> {
                    withdrawResult.value = UiState.Success(result.data)
                }
                else -> {
                    // Any result that is not Success maps to an Error with no details attached.
                    withdrawResult.value = UiState.Error()
                }
            }
        }
    }

}
