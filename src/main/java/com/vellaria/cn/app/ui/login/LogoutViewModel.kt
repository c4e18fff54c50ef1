/*
 * Logs the user out and tracks per-username tap flags for two buttons. logout() publishes loading,
 * waits for the repository logout, clears the local session, publishes success, then blanks the
 * saved credentials unless remember-me is set. Each state is wrapped in OneTimeValue and exposed
 * read-only through logoutState. Tap flags are read directly from UserTappedRepository and written
 * in viewModelScope coroutines.
 */
package com.vellaria.cn.app.ui.login

import androidx.lifecycle.LiveData
import app.prefs.*
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.PreLogin
import kotlinx.coroutines.launch
import app.repository.ApiRepository
import app.repository.UserTappedRepository
import app.analytics2.OneTimeValue
import app.analytics2.UiState

class LogoutViewModel(
    apiRepository: ApiRepository,
    private val userTappedRepository: UserTappedRepository,
) : BaseViewModel(
    apiRepository = apiRepository,
) {
    private val mutableLogoutState = MutableLiveData<OneTimeValue<UiState<Unit>>>()
    val logoutState: LiveData<OneTimeValue<UiState<Unit>>> get() = mutableLogoutState

    fun logout() {
        // Set before launching, so observers see loading before the network call starts.
        mutableLogoutState.value = OneTimeValue(UiState.Loading(isLoading = true))
        viewModelScope.launch {
            // Loading is switched off as soon as logout() returns; its result is not otherwise
            // used.
            apiRepository.logout().also {
                mutableLogoutState.value = OneTimeValue(UiState.Loading(isLoading = false))
            }
            // Local session is cleared whatever the logout call returned
            preference.clearSession()
            preference.setLoggedIn(false)
            preference.setLoggedIn(false)
            // Success is published before the saved credentials are cleared below.
            mutableLogoutState.value = OneTimeValue(UiState.Success(Unit))
            val preLogin = preference.preLogin
            // A null preLogin is left unchanged, and with remember-me set the saved username and
            // password stay.
            if (preLogin != null && !preLogin.isRememberMe) {
                /**
                 * if preLogin[#isRememberMe] is false, then clear preLogin (username, password)
                 */
                preference.preLogin = PreLogin(
                    username = "",
                    password = "",
                    isRememberMe = false,
                )
            }
        }
    }

    fun getSavedUsername() = preference.username

    fun isPrimaryButtonTapped(username: String): Boolean {
        val isTappedCache = userTappedRepository.isRewardClaimed(username)
        // A null from the repository counts as not tapped.
        return isTappedCache ?: false
    }

    fun isRemindMeLaterTapped(username: String): Boolean {
        val isTappedCache = userTappedRepository.isTappedCached(username)
        return isTappedCache ?: false
    }

    fun updatePrimaryButtonTapped(username: String, isTapped: Boolean) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            userTappedRepository.setTapped(username, isTapped)
        }
    }

    fun updateRemindMeLaterTapped(username: String, isTapped: Boolean) {
        viewModelScope.launch {
            userTappedRepository.updateTapped(username, isTapped)
        }
    }
}
