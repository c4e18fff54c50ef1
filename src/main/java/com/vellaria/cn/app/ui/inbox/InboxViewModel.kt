/*
 * Holds the inbox screen's state and turns ApiRepository calls into UiState values exposed as
 * read-only LiveData. Each action sets a Loading state on the caller's thread, then launches a
 * coroutine in viewModelScope that writes Success or Error when the call returns. Batch read and
 * delete send one request per message, and only one chosen request writes to the shared read or
 * delete state. The detail state wraps every value in OneTimeValue.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.ReadMessageRequest
import com.vellaria.cn.app.data.models.response.Message
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult

class InboxViewModel(apiRepository: ApiRepository) :
    BaseViewModel(apiRepository) {
    private val messagesState = MutableLiveData<UiState<List<Message>>>()
    private val readState = MutableLiveData<UiState<Unit>>()
    private val deleteState = MutableLiveData<UiState<Unit>>()
    private val messageDetailState = MutableLiveData<OneTimeValue<UiState<Pair<Message, String?>>>>()

    fun getMessagesResult(): LiveData<UiState<List<Message>>> {
        return messagesState
    }

    fun getReadResult(): LiveData<UiState<Unit>> {
        return readState
    }

    fun getDeleteResult(): LiveData<UiState<Unit>> {
        return deleteState
    }

    fun getMessageDetail(): LiveData<OneTimeValue<UiState<Pair<Message, String?>>>> {
        return messageDetailState
    }

    fun getMessages() {
        messagesState.value = UiState.Loading()
        viewModelScope.launch {
            // A null message list becomes an empty Success, not an Error, and results are ordered
            // newest createdDate first.
            val res = apiRepository.getMessages(1000, 1)
            messagesState.value = when (res) {
                is ApiResult.Success -> UiState.Success(res.data.messages?.sortedByDescending { it.createdDate } ?: listOf())
                else -> UiState.Error()
            }
        }
    }

    /**
     * The request is always sent; reportResult only decides whether readState is written.
     */
    fun readMessage(messageId: Int, reportResult: Boolean) {
        viewModelScope.launch {
            val res = apiRepository.markMessageRead(messageId, ReadMessageRequest(1))
            if (reportResult) {
                readState.value = when (res) {
                    is ApiResult.Success -> UiState.Success(Unit)
                    else -> UiState.Error()
                }
            }
        }
    }

    fun markMessagesRead(messages: List<Message>) {
        if(messages.isEmpty()) {
            return
        }

        readState.value = UiState.Loading()
        // Only the request for the last message reports its result.
        messages.forEach {
            // Each call launches its own coroutine, so requests run concurrently and can finish in
            // any order; if the last id appears more than once, each of those requests reports. A
            // null id throws here, after earlier messages were already launched.
            readMessage(it.id!!, messages.last().id!! == it.id)
        }
    }

    fun deleteMessage(messageId: Int, reportResult: Boolean) {
        viewModelScope.launch {
            val res = apiRepository.deleteMessage(messageId)
            if (reportResult) {
                deleteState.value = when (res) {
                    is ApiResult.Success -> UiState.Success(Unit)
                    else -> UiState.Error()
                }
            }
        }
    }

    fun deleteMessages(messages: List<Message>) {
        if(messages.isEmpty()) {
            return
        }

        deleteState.value = UiState.Loading()
        // Only the request for the last message reports its result.
        messages.forEach {
            // Same fan-out as markMessagesRead, with deleteState as the single reported result.
            deleteMessage(it.id!!, messages.last().id!! == it.id)
        }
    }

    fun getMessage(messageId: Int, label: String?) {
        messageDetailState.value = OneTimeValue(UiState.Loading(true))
        viewModelScope.launch {
            // The read request is awaited before the fetch, and its result is ignored.
            async {
                apiRepository.markMessageRead(messageId, ReadMessageRequest(1))
            }.await()
            val res = apiRepository.getSingleMessage(messageId)
            // Loading(false) is emitted before the result; a Success whose message is null maps to
            // Error.
            messageDetailState.value = OneTimeValue(UiState.Loading(false))
            messageDetailState.value =
                when (res) {
                    is ApiResult.Success ->
                        res.data.message?.let { OneTimeValue(UiState.Success(Pair(it, label))) }
                            ?: OneTimeValue(UiState.Error())
                    else -> OneTimeValue(UiState.Error())
                }
        }
    }
}
