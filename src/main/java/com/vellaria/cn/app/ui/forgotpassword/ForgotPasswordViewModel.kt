/*
 * Runs a forgot-password request and local email checks, exposing results to the screen through
 * two LiveData streams. forgotPassword posts loading, calls the repository in viewModelScope,
 * clears loading, then posts success or an error; on failure it also expands the pop-up sheet
 * without a message. validateEmail writes only the sheet state, and reset clears both to null.
 */
package com.vellaria.cn.app.ui.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.errors.ErrorCodeMapper
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.launch
import network.ApiResult

class ForgotPasswordViewModel(apiRepository: ApiRepository) :
    BaseViewModel(apiRepository) {
    /**
     * Null means nothing to show; reset puts it back there.
     */
    private val _resultState = MutableLiveData<UiState<Unit>?>()
    /**
     * Holds the sheet mode plus an optional message from ErrorCodeMapper; null until the first
     * check or call.
     */
    private val _validationState = MutableLiveData<Pair<PopUpSheetMode, Int?>?>(null)

    val resultState: LiveData<UiState<Unit>?>
        get() = _resultState

    val validationState: LiveData<Pair<PopUpSheetMode, Int?>?>
        get() = _validationState

    fun forgotPassword(email: String) {
        _resultState.value = UiState.Loading(true)
        viewModelScope.launch {
            when (val result = apiRepository.forgotPassword(email, "8")) {
                is ApiResult.Success -> {
                    // Loading ends before the result is posted, so each value reaches active
                    // observers in turn.
                    _resultState.value = UiState.Loading(false)
                    _resultState.value = UiState.Success(Unit)
                }

                is ApiResult.Failure -> {
                    _resultState.value = UiState.Loading(false)
                    // The sheet is expanded before the error is posted.
                    _validationState.value = Pair(PopUpSheetMode.Expanded, null)
                    _resultState.value =
                        UiState.Error(ErrorCodeMapper.getForgotPasswordError(result.error?.code))
                }

                else -> {
                    //Unsuccessful
                    _resultState.value = UiState.Loading(false)
                    _validationState.value = Pair(PopUpSheetMode.Expanded, null)
                    _resultState.value = UiState.Error()
                }
            }
        }
    }

    fun reset() {
        _validationState.value = null
        _resultState.value = null
    }

    fun validateEmail(email: String) {
        // Emptiness is checked first, so "" yields EmailIsBlank while "   " falls through to the
        // format check.
        val message = when {
            (email.isEmpty()) -> ErrorCodeMapper.getForgotPasswordError("EmailIsBlank")
            (!Utils.isValidEmail(email)) -> ErrorCodeMapper.getForgotPasswordError("InvalidEmailFormat")
            else -> null
        }

        _validationState.value =
            if (message == null) Pair(PopUpSheetMode.Hidden, null) else Pair(
                PopUpSheetMode.Expanded,
                message
            )
    }
}
