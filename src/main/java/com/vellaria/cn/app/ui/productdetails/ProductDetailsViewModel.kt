/*
 * Loads product details and a product lobby through two repositories and publishes each result as
 * a UiState, in the order Loading(true), Loading(false), then Success or Error. Callers read both
 * streams only through read-only LiveData getters. clearProductState resets both streams and the
 * launch state to null, and cleanup does this reset through SheetDisposableEffect.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.runtime.MutableState
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.GameLauncherViewModel
import com.vellaria.cn.app.data.models.response.ProductDetails
import com.vellaria.cn.app.data.models.response.msite.PgApiProductLobby
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.analytics2.UiState

class ProductDetailsViewModel(
    apiRepository: ApiRepository,
    val mSiteApiRepository: MSiteRepository
) : GameLauncherViewModel(apiRepository) {
    /**
     * Holds null before any load and again after clearProductState.
     */
    private val _productDetailsData = MutableLiveData<UiState<ProductDetails>?>()
    private val _productLobbyData = MutableLiveData<UiState<PgApiProductLobby>?>()

    val productDetailsData: LiveData<UiState<ProductDetails>?>
        get() = _productDetailsData

    val productLobbyData: LiveData<UiState<PgApiProductLobby>?>
        get() = _productLobbyData

    fun loadProductDetails(name: String, type: String) {
        // Set before the coroutine launches, unlike the lobby loader, which sets it inside the
        // coroutine.
        _productDetailsData.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.getProductDetails(name, type)
            // Loading(false) is emitted before the outcome, so each finished request posts two
            // values. Any ApiResult that is not Success becomes a bare Error.
            _productDetailsData.value = UiState.Loading(false)
            if (result is ApiResult.Success) {
                _productDetailsData.value = UiState.Success(result.data)
            } else {
                _productDetailsData.value = UiState.Error()
            }
        }
    }

    fun loadProductLobby(productName: String, domain: String, parameters: Map<String, String>) {
        viewModelScope.launch {
            _productLobbyData.value = UiState.Loading(true)
            val result = mSiteApiRepository.fetchProductLobby(productName, domain, parameters)
            _productLobbyData.value = UiState.Loading(false)
            // For example, a Success result yields Loading(true), Loading(false), then
            // Success(data).
            _productLobbyData.value = if (result is ApiResult.Success) {
                UiState.Success(result.data)
            } else UiState.Error()
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun clearProductState() {
        // Resets the launch state as well as both streams, so a later observer does not receive
        // the previous product's result.
        _productDetailsData.value = null
        _productLobbyData.value = null
        _launchState.value = null
    }

    /**
     * Run when the sheet leaves composition: the product's states are cleared (the next sheet must
     * not launch this product again) and its dialog and loaded flags are lowered.
     */
    fun cleanup(dialogState: MutableState<Boolean>, isLoaded: MutableState<Boolean>) =
        SheetDisposableEffect(this, dialogState, isLoaded).dispose()
}
