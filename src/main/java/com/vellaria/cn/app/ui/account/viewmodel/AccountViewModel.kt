/*
 * Loads account-screen data and stores the mobile resource configuration. Each public method
 * launches its own coroutine in viewModelScope, calls a repository and publishes the result: the
 * points balance through a Compose state, contact-us content and promotions through LiveData
 * wrapped in UiState, and the resource configuration into preference. checkUpdate chooses between
 * retrying the default resource and walking several endpoints in order. The methods share no state
 * and can be called in any order.
 */
package com.vellaria.cn.app.ui.account.viewmodel

import androidx.compose.runtime.MutableState
import app.analytics2.HostSetting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.ContactUsMapping
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.repository.MobileResourceRepository
import app.analytics2.UiState

class AccountViewModel(
    apiRepository: ApiRepository,
    private val mobileResourcesRepository: MobileResourceRepository
) : BaseViewModel(apiRepository) {

    /**
     * Null both before the first getAllBonus result and after a failed request, so observers
     * cannot tell those two cases apart.
     */
    private val _pointsBalanceState = mutableStateOf<Double?>(null)
    val pointsBalanceState: MutableState<Double?>
        get() = _pointsBalanceState

    private val _contactUsContent = MutableLiveData<UiState<ContactUsMapping>>()
    val contactUsContent: LiveData<UiState<ContactUsMapping>>
        get() = _contactUsContent

    private val _promotions = MutableLiveData<UiState<List<PlayerPromotions>>>()
    val promotions: LiveData<UiState<List<PlayerPromotions>>>
        get() = _promotions

    fun checkUpdate() {
        // The endpoint string goes through HostSetting.apply and is then split on commas. More
        // than one entry sends control to checkUpdateFallback; otherwise the default resource is
        // fetched with retries.
        val endpointList =
            HostSetting.apply("https://mobileresource.host-a.example/native/sample-app/config/,https://mobileresource.host-b.example/native/sample-app/config/,https://mobileresource.host-c.example/native/sample-app/config/,https://mobileresource.host-d.example/native/sample-app/config/,https://mobileresource.host-a.example/native/sample-app/config/")
                .split(',')
        if (endpointList.size > 1)
            checkUpdateFallback(endpointList)
        else {
            viewModelScope.launch {
                var delayTime = 100L
                val factor = 2.0
                val maxDelay = 1_000L
                var retryCount = 0
                val maxRetry = 2

                var res = mobileResourcesRepository.getDefaultResource()
                // At most three requests in total: after each failure the loop waits 100 ms, then
                // 200 ms, doubling each time with a cap of 1000 ms, and then gives up.
                while (res is ApiResult.Error && retryCount < maxRetry) {
                    delay(delayTime)
                    delayTime = (delayTime * factor).toLong().coerceAtMost(maxDelay)
                    retryCount++

                    res = mobileResourcesRepository.getDefaultResource()
                }

                // If every attempt fails, nothing is stored and the previous preference value
                // stays.
                if (res is ApiResult.Success) {
                    preference.setMobileResource(res.data)
                }
            }
        }
    }

    fun checkUpdateFallback(endpointList: List<String>) {
        viewModelScope.launch {
            // Endpoints are tried in list order, one request at a time. The first success is saved
            // and ends the walk.
            for (i in endpointList.indices) {
                val endpoint = endpointList[i]
                if (i == endpointList.size - 1) {
                    // The last endpoint provides a list of further resource hosts to try
                    val response = mobileResourcesRepository.getResourceList(
                        "${endpoint}mobile_resource_list.json"
                    )
                    if (response is ApiResult.Success) {
                        // A failed list request or a null list ends the method with nothing saved.
                        response.data.mobileResourceList?.let { mobileResourceList ->
                            for (resource in mobileResourceList) {
                                val mobileResourceResponse = mobileResourcesRepository.getResource(
                                    "${resource}android-china.json"
                                )
                                if (mobileResourceResponse is ApiResult.Success) {
                                    preference.setMobileResource(mobileResourceResponse.data)
                                    // This stops at the first listed host that answers. Because
                                    // this is already the last endpoint, the method then ends.
                                    break
                                }
                            }
                        }
                    }
                } else {
                    val response = mobileResourcesRepository.getResource(
                        "${endpoint}android-china.json"
                    )
                    if (response is ApiResult.Success) {
                        preference.setMobileResource(response.data)
                        // This break leaves the outer loop, so later endpoints, including the
                        // resource-list one, are not contacted.
                        break
                    }
                }
            }
        }
    }

    fun getAllBonus() {
        viewModelScope.launch {
            val response = apiRepository.getLoyalty()
            // A failed request resets the balance to null instead of keeping the old value.
            _pointsBalanceState.value =
                if (response is ApiResult.Success) response.data.pointsBalance else null
        }
    }

    fun getContactUsContent() {
        viewModelScope.launch {
            val response = apiRepository.getContactUsMapping()
            _contactUsContent.value =
                if (response is ApiResult.Success)
                    UiState.Success(response.data)
                else
                    UiState.Error()
        }
    }

    fun getPromotions() {
        viewModelScope.launch {
            // Loading is published before the request, so observers see it first.
            _promotions.value = UiState.Loading(true)
            // The async block is awaited at once, so it runs the same as a plain sequential call
            // inside the launched coroutine.
            val data = async {
                val response = retrievePromotionsViaPage("account-dashboard")
                response?.also {
                    // Only the first two promotions converted from the page banners are published.
                    // A shorter list is kept whole.
                    _promotions.value = UiState.Success(bannersToPromotions(response.banners).take(2))
                } ?: let {
                    _promotions.value = UiState.Error()
                }
            }
            data.await()
        }
    }

}
