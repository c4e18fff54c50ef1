/*
 * Fetches player relationship data through the repository and exposes its progress as read-only
 * LiveData, moving from Loading to either Success with the data or Error.
 */
package com.vellaria.cn.app.ui.rem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import kotlinx.coroutines.launch
import network.ApiResult

class RemDetailsViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    /**
     * Only this class writes the state, and observers read it through the LiveData view below.
     */
    private val mutablePlayerRelationshipLiveData =
        MutableLiveData<UiState<PlayerRelationshipData>>()
    val playerRelationshipLiveData: LiveData<UiState<PlayerRelationshipData>>
        get() = mutablePlayerRelationshipLiveData

    /** Loads the REM data from the server; BaseViewModel.getPlayerRelationshipData reads the saved copy. */
    fun loadPlayerRelationshipData() {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result arrives.
        mutablePlayerRelationshipLiveData.value = UiState.Loading()
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Every result other than Success becomes an Error state that carries no details.
            mutablePlayerRelationshipLiveData.value = when (val response =
                apiRepository.getPlayerRelationship()) {
                is ApiResult.Success -> {
                    // The save call is made before Success is published.
                    savePlayerRelationshipData(response.data)
                    UiState.Success(response.data)
                }
                else -> UiState.Error()
            }
        }
    }
}
