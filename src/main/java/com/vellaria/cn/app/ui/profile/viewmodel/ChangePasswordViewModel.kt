package com.vellaria.cn.app.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.R
import app.analytics2.UiState
import app.analytics2.validateChangedPassword
import app.analytics2.validateNewPassword as validateNewPasswordRule
import app.analytics2.validatePasswordRequired
import com.vellaria.cn.app.base.BaseViewModel
import network.ApiResult
import com.vellaria.cn.app.data.models.request.ChangePasswordRequest
import app.repository.ApiRepository
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    private val _isLoading = MutableLiveData<Boolean>()
    private val _changeResult = MutableLiveData<UiState<Unit>?>()
    private val _secondaryResult = MutableLiveData<UiState<Unit>?>()
    /**
     * Starts as null, meaning not yet validated; a passed check is stored as Cancel with no
     * message, not as null.
     */
    private val _oldPasswordError = MutableLiveData<Pair<PopUpSheetAction, Int?>?>(null)
    private val _newPasswordError = MutableLiveData<Pair<PopUpSheetAction, Int?>?>(null)
    private val _confirmPasswordError = MutableLiveData<Pair<PopUpSheetAction, Int?>?>(null)

    val changePasswordResult: LiveData<UiState<Unit>?>
        get() = _changeResult

    val confirmPasswordError: MutableLiveData<Pair<PopUpSheetAction, Int?>?>
        get() = _confirmPasswordError

    val newPasswordError: MutableLiveData<Pair<PopUpSheetAction, Int?>?>
        get() = _newPasswordError

    val oldPasswordError: MutableLiveData<Pair<PopUpSheetAction, Int?>?>
        get() = _oldPasswordError

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String? = null) {
        viewModelScope.launch {
            _changeResult.value = UiState.Loading(true)

            val result = apiRepository.changePassword(
                ChangePasswordRequest(oldPassword, newPassword, confirmPassword)
            )

            // Loading is switched off before the outcome is posted, so observers never see a
            // result while loading is still on.
            _changeResult.value = UiState.Loading(false)

            _changeResult.value = when (result) {
                is ApiResult.Success -> UiState.Success(Unit)
                is ApiResult.Failure -> {
                    // A failure without a code falls through to the unknown-error message.
                    val errorCode = result.error?.code ?: ""
                    val errorMessage = getErrorMessageRes(errorCode)
                    UiState.Error(messageResId = errorMessage)
                }
                else -> UiState.Error(messageResId = R.string.change_password_unknown_error_message)
            }
        }
    }

    /**
     * Both token codes share one message; any unlisted code gets the unknown-error message.
     */
    private fun getErrorMessageRes(code: String): Int {
        return when (code) {
            "InvalidOldCred" -> R.string.invalid_old_password_error_message
            "PlayerTokenNotFound",
            "PlayerTokenExpired" -> R.string.player_token_not_found_or_expired_error_message
            "NotAllowedPasswordChange" -> R.string.not_allowed_password_change_error_message
            else -> R.string.change_password_unknown_error_message
        }
    }

    /**
     * Clears the change result and all field errors.
     */
    fun clearErrors() {
        // Resetting to null keeps a returning observer from replaying an earlier success or error.
        _changeResult.value = null
        clearOldPasswordError()
        clearNewPasswordError()
        clearConfirmPasswordError()
    }

    /**
     * Clears the error message for the Old Password.
     */
    fun clearOldPasswordError() { _oldPasswordError.value = null }
    fun clearNewPasswordError() { _newPasswordError.value = null }
    fun clearConfirmPasswordError() { _confirmPasswordError.value = null}
    /**
     * Validates the Old Password input.
     * @param oldPassword The old password string input by the user.
     */

    fun validateOldPassword(oldPassword: String) {
        val error = oldPassword.validatePasswordRequired()
        _oldPasswordError.value = if (error == null) {
            // Cancel with a null message marks the field as valid; Navigate carries the message
            // resource to show.
            PopUpSheetAction.Cancel to null
        } else {
            PopUpSheetAction.Navigate to error
        }
    }

    /**
     * Validates the New Password input.
     * @param newPassword The new password string input by the user.
     * @param oldPassword The old password string input by the user, required for the comparison check.
     */
    fun validateNewPassword(newPassword: String, oldPassword: String) {
        // Username from the current account profile, or empty if there is none
        val username = getAccountProfile()?.username ?: ""

        // Validates the new password against the username and the old password.
        val error = newPassword.validateChangedPassword(username, oldPassword)

        // Update the LiveData object
        _newPasswordError.value = if (error == null) {
            PopUpSheetAction.Cancel to null
        } else {
            PopUpSheetAction.Navigate to error
        }
    }

    /**
     * Validates the Confirm Password input.
     * @param confirmPassword The confirmation password string.
     * @param newPassword The new password string for matching.
     */
    fun validateConfirmPassword(confirmPassword: String, newPassword: String) {
        // This is app.analytics2.validateNewPassword under an alias, since the member named
        // validateNewPassword would otherwise shadow it.
        val error = confirmPassword.validateNewPasswordRule(newPassword)

        _confirmPasswordError.value = if (error == null) {
            PopUpSheetAction.Cancel to null
        } else {
            PopUpSheetAction.Navigate to error
        }
    }

}
