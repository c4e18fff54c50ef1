/*
 * Runs the opt-in and opt-out requests for a promotion and exposes each request's progress as
 * UiState LiveData for a screen to observe. Each action posts Loading, calls the repository on
 * viewModelScope, waits, then posts Success, an Error carrying the HTTP error code, or a bare
 * Error for any other result. The two actions keep separate state.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class PromotionsDetailsViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    /**
     * Kept private and mutable, so the screen can only read them through the getters below.
     */
    private val optInState = MutableLiveData<UiState<Unit>>()
    private val optOutState = MutableLiveData<UiState<Unit>>()

    val getOptInState: LiveData<UiState<Unit>>
        get() = optInState
    val getOptOutState: LiveData<UiState<Unit>>
        get() = optOutState

    fun optIn(code: String) {
        // Loading is set before the coroutine starts, and assigning value requires optIn to run on
        // the main thread.
        optInState.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.optInPromotion(code)
            // Wait before publishing the outcome, whatever it is
            delay(5000)
            when (result) {
                is ApiResult.Success -> {
                    optInState.value = UiState.Success(Unit)
                }

                is ApiResult.HttpFailure -> {
                    // A null error yields an Error with a null code.
                    optInState.value = UiState.Error(code = result.error?.code)
                }

                else -> { optInState.value = UiState.Error() }
            }
        }
    }

    fun optOut(
        promotionId: Int?,
        locationId: Int?
    ) {
        optOutState.value = UiState.Loading(true)
        viewModelScope.launch {
            // Both ids reach the repository as given, null included.
            val result = apiRepository.optOutPromotion(promotionId, locationId)
            // Wait before publishing the outcome, whatever it is
            delay(5000)
            when (result) {
                is ApiResult.Success -> {
                    optOutState.value = UiState.Success(Unit)
                }

                is ApiResult.HttpFailure -> {
                    optOutState.value = UiState.Error(code = result.error?.code)
                }

                else -> { optOutState.value = UiState.Error() }
            }
        }
    }
}
