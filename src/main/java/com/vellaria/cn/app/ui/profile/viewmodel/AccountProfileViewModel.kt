/*
 * Loads and updates the player's account profile through ApiRepository and exposes each request's
 * progress as UiState LiveData. Both requests post Loading(true), await the repository, post
 * Loading(false), and then post Success or Error. On success the profile is also saved to
 * preference. updateProfile builds its request from getAccountProfile(), which must return a
 * profile that has properties.
 */
package com.vellaria.cn.app.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.AccountProfile
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class AccountProfileViewModel(
    apiRepository: ApiRepository,
) : BaseViewModel(apiRepository) {

    private val updateState = MutableLiveData<UiState<Unit>>()
    val updateProfileResult: LiveData<UiState<Unit>> get() = updateState

    private val accountProfile = MutableLiveData<UiState<AccountProfile>>()
    val accountProfileResult: LiveData<UiState<AccountProfile>> get() = accountProfile

    fun fetchAccountProfile() {
        viewModelScope.launch {
            accountProfile.value = UiState.Loading(true)
            val result = apiRepository.getAccountProfile()
            // Loading(false) is posted before the result, so observers see loading end and then
            // Success or Error.
            accountProfile.value = UiState.Loading(false)
            when (result) {
                is ApiResult.Success -> {
                    preference.setProfile(result.data)
                    accountProfile.value = UiState.Success(result.data)
                }
                else -> accountProfile.value = UiState.Error()
            }
        }
    }

    /**
     * Observers receive null after this call, so they must handle null as well as each UiState.
     */
    fun reset() {
        updateState.value = null
        accountProfile.value = null
    }

    fun clearUpdateState() {
        updateState.value = null
    }

    /** The player id of the stored profile; null without one. */
    fun getUserId(): Int? = getAccountProfile()?.playerId

    fun isBiometricLoginEnabled(userId: String): Boolean = preference.isBiometricLoginEnabled(userId)

    fun setBiometricLoginEnabled(userId: String, enabled: Boolean) = preference.setBiometricLoginEnabled(userId, enabled)

    /**
     * Each null argument keeps the current value: for example, updateProfile(locale = "en") sends
     * the current profile with only locale changed.
     */
    fun updateProfile(locale: String? = null, dateOfBirth: String? = null, msportsPlayerOdds: Int? = null, oneWorksPlayerOdds: Int? = null, useMfa: Boolean? = null, mfaChannel: Int? = null) {
        viewModelScope.launch {
            updateState.value = UiState.Loading(true)
            // Both !! operators throw inside the coroutine if there is no profile or it has no
            // properties.
            val current = getAccountProfile()!!
            val currentProperties = current.properties!!
            val updatedProfile = current.copy(
                locale = locale ?: current.locale,
                dateOfBirth = dateOfBirth ?: current.dateOfBirth,
                useMFA = useMfa ?: current.useMFA,
                mfaChannel = mfaChannel ?: current.mfaChannel,
                properties = currentProperties.copy(
                    mSportsPlayerOdds = msportsPlayerOdds ?: currentProperties.mSportsPlayerOdds,
                    oneWorksPlayerOdds = oneWorksPlayerOdds ?: currentProperties.oneWorksPlayerOdds
                )
            )
            val result = apiRepository.updatePlayer(updatedProfile)
            updateState.value = UiState.Loading(false)
            when (result) {
                is ApiResult.Success -> {
                    preference.setProfile(updatedProfile)
                    updateState.value = UiState.Success(Unit)
                    // After a successful update, the stored login-extended record, if there is
                    // one, gets the new useMFA value, or the old value when useMfa was null.
                    preference.getLoginExtended()?.let {
                        it.currentMfaRequiredValue = useMfa ?: current.useMFA
                        preference.setLoginExtended(it)
                    }
                }
                else -> {
                    updateState.value = UiState.Error()
                }
            }
        }
    }
}
