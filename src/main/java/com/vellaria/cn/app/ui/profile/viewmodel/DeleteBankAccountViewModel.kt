/*
 * Declares a view model on the shared repository base that holds a single private, nullable
 * UI-state holder for a bank-account delete result.
 */
package com.vellaria.cn.app.ui.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics2.UiState
import com.vellaria.cn.app.base.BaseViewModel
import app.repository.ApiRepository

/**
 * ViewModel for the delete bank account screen.
 */
class DeleteBankAccountViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    /**
     * Holds no value until first set; the Unit payload means only the state kind matters.
     */
    private val _deleteResult = MutableLiveData<UiState<Unit>?>()

}
