package com.vellaria.cn.app.ui.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.ReadMessageRequest
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * The view model of one opened message (MessageBottomSheet): mark it read or unread, or delete it.
 * Both read-state changes report to the update state, the delete to the delete state.
 */
class MessageViewModel(apiRepository: ApiRepository) :
    BaseViewModel(apiRepository) {
    private val deleteState = MutableLiveData<UiState<Unit>>()
    private val updateState = MutableLiveData<UiState<Unit>>()

    fun deleteMessageState(): LiveData<UiState<Unit>> = deleteState

    fun updateMessageState(): LiveData<UiState<Unit>> = updateState

    /** Marks the message unread again (read type 0). */
    fun refreshMessage(messageId: Int) = updateReadType(messageId, 0)

    /** Marks the message read (read type 1, as the inbox list does). */
    fun markMessageRead(messageId: Int) = updateReadType(messageId, 1)

    private fun updateReadType(messageId: Int, type: Int) {
        updateState.value = UiState.Loading(true)
        viewModelScope.launch {
            val res = apiRepository.markMessageRead(messageId, ReadMessageRequest(type))
            updateState.value = when (res) {
                is ApiResult.Success -> UiState.Success(Unit)
                else -> UiState.Error()
            }
        }
    }

    fun deleteMessage(messageId: Int) {
        deleteState.value = UiState.Loading(true)
        viewModelScope.launch {
            val res = apiRepository.deleteMessage(messageId)
            deleteState.value = when (res) {
                is ApiResult.Success -> UiState.Success(Unit)
                else -> UiState.Error()
            }
        }
    }

    fun resetUpdateMessageState() {
        updateState.value = null
    }
}
