/*
 * Drives the profile's OTP flow. Two request/verify pairs call MSiteRepository and publish each
 * outcome as a UiState in its own LiveData, which the screen reads through the observe methods.
 * resendOTP and verifyOTP route on isDeactivation: activation uses the contact-info pair with
 * contact id 200, and deactivation uses the player-token pair with "OTPToken". Both request
 * methods refresh the feature toggle before calling the repository; the verify methods do not.
 */
package com.vellaria.cn.app.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import app.repository.MSiteRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.MsiteApiError
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult

class OTPProfileViewModel(
    apiRepository: ApiRepository,
    private val mSiteApiRepository: MSiteRepository,
    ) : BaseViewModel(apiRepository) {
    /**
     * Each result holds null until a call completes or after clearResults, and otherwise holds
     * Success or Error.
     */
    private val contactInfoResult = MutableLiveData<UiState<Unit>?>()
    private val contactVerificationResult = MutableLiveData<UiState<Unit>?>()

    private val playerTokenResult = MutableLiveData<UiState<Unit>?>()
    private val playerTokenVerifyResult = MutableLiveData<UiState<Unit>?>()

    fun generateContactInfo(contactId: Int) {
        viewModelScope.launch {
            // The async is awaited at once, so this runs in order: the toggle is fetched and
            // possibly stored before claimReward starts, and a non-Success flag response does not
            // stop the request.
            val teaFlag = async { loadFeatureToggle() }
            teaFlag.await()
            // A Success response becomes UiState.Success with its data, and a Failure becomes an
            // Error whose errorCode is the error's message (null when error is null). Any other
            // ApiResult becomes an Error with default arguments.
            when (val response = mSiteApiRepository.claimReward(contactId)) {
                is ApiResult.Success -> {
                    contactInfoResult.value = UiState.Success(response.data)
                }

                is ApiResult.Failure -> {
                    contactInfoResult.value = UiState.Error(
                        errorCode = response.error?.message,
                    )
                }

                else -> {
                    contactInfoResult.value = UiState.Error()
                }
            }
        }
    }

    fun verifyContactInfo(contactId: Int, verificationCode: String) {
        viewModelScope.launch {
            // Unlike generateContactInfo, this does not reload the feature toggle before
            // verifying.
            when (val response = mSiteApiRepository.updateReward(contactId,verificationCode)) {
                is ApiResult.Success -> {
                    contactVerificationResult.value = UiState.Success(response.data)
                }

                is ApiResult.Failure -> {
                    contactVerificationResult.value = UiState.Error(
                        errorCode = response.error?.message,
                    )
                }

                else -> {
                    contactVerificationResult.value = UiState.Error()
                }
            }
        }
    }

    fun createPlayerToken(playerTokenTypeId: String) {
        viewModelScope.launch {
            // This uses the same await-before-request ordering as generateContactInfo, here ahead
            // of submitReward.
            val teaFlag = async { loadFeatureToggle() }
            teaFlag.await()
            when (val response = mSiteApiRepository.submitReward(playerTokenTypeId)) {
                is ApiResult.Success -> {
                    playerTokenResult.value = UiState.Success(response.data)
                }

                is ApiResult.Failure -> {
                    playerTokenResult.value = UiState.Error(
                        errorCode = response.error?.message,
                    )
                }

                else -> {
                    playerTokenResult.value = UiState.Error()
                }
            }
        }
    }

    fun verifyPlayerToken(playerTokenTypeId: String, tokenCode: String) {
        viewModelScope.launch {
            when (val response = mSiteApiRepository.submitFeedback(playerTokenTypeId, tokenCode)) {
                is ApiResult.Success -> {
                    playerTokenVerifyResult.value = UiState.Success(response.data)
                }

                is ApiResult.Failure -> {
                    playerTokenVerifyResult.value = UiState.Error(
                        errorCode = response.error?.message,
                    )
                }

                else -> {
                    playerTokenVerifyResult.value = UiState.Error()
                }
            }
        }
    }

    private suspend fun loadFeatureToggle() {
        // Only a Success response writes to preference; on anything else the previously stored
        // toggle stays as it was.
        when (val response = apiRepository.getFeatureFlag()) {
            is ApiResult.Success -> {
                preference.setFeatureToggle(response.data.featureToggle)
            }

            else -> {}
        }
    }


    /**
     * The profile's OTP sheet: activation goes through the contact-info code (contact 200),
     * deactivation through the "OTPToken" player token, as AccountProfileScreen requests them.
     */
    fun resendOTP(isDeactivation: Boolean) {
        // For example, resendOTP(false) calls generateContactInfo(200), and its outcome appears in
        // observeContactInfoResult.
        if (isDeactivation) createPlayerToken("OTPToken") else generateContactInfo(200)
    }

    fun verifyOTP(code: String, isDeactivation: Boolean) {
        // For example, verifyOTP("123456", true) calls verifyPlayerToken("OTPToken", "123456"),
        // and its outcome appears in observePlayerTokenVerifyResult.
        if (isDeactivation) verifyPlayerToken("OTPToken", code) else verifyContactInfo(200, code)
    }

    fun observePlayerTokenResult(): LiveData<UiState<Unit>?> = playerTokenResult

    fun observeContactInfoResult(): LiveData<UiState<Unit>?> = contactInfoResult

    fun observeContactVerificationResult(): LiveData<UiState<Unit>?> = contactVerificationResult
    fun observePlayerTokenVerifyResult(): LiveData<UiState<Unit>?> = playerTokenVerifyResult

    /**
     * This assigns value directly, so call it on the main thread as LiveData requires. Observers
     * receive null and should treat it as "no result".
     */
    fun clearResults() {
        contactInfoResult.value = null
        contactVerificationResult.value = null
        playerTokenResult.value = null
        playerTokenVerifyResult.value = null
    }
}
