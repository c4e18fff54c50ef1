/*
 * Sends a status update for one message through the repository and reports progress and outcome as
 * UiState values on messageResult, which observers watch for each call.
 */
package com.vellaria.cn.app.ui.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.HandleMessageRequest
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class PopupViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {
    val messageResult = MutableLiveData<UiState<Unit>>()

    fun handleMessage(messageId: Int?, status: Int?) {
        // Set before the coroutine starts, so observers see loading before the request begins.
        messageResult.value = UiState.Loading(true)
        viewModelScope.launch {
            val request = HandleMessageRequest(status)
            val result = apiRepository.handleMessage(messageId, request)
            // Loading is cleared before the outcome is posted, on success and failure alike.
            messageResult.value = UiState.Loading(false)
            // Any ApiResult other than Success becomes UiState.Error with no arguments.
            messageResult.value = when (result) {
                is ApiResult.Success -> UiState.Success(Unit)
                else -> UiState.Error()
            }
        }
    }
}
