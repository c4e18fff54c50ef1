package com.vellaria.cn.app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.AppLogger
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.OneTimeValue
import app.analytics2.UiState

abstract class GameLauncherViewModel(apiRepository: ApiRepository) :
    BaseViewModel(apiRepository) {

    val _launchState = MutableLiveData<OneTimeValue<UiState<String>>>()
    val launchState: LiveData<OneTimeValue<UiState<String>>> get() = _launchState

    /**
     * Start a CASINO game and post its launch URL.
     *
     * @param productId  The product to start.
     * @param redirect   Optional redirect URL; when given, the launch URL is cut at its
     *                   redirectUrl parameter and continues with the portal ID and this URL.
     * @param isMobile   Passed on to the repository when the game is started.
     */
    fun startCasinoGame(
        productId: String,
        redirect: String? = null,
        isMobile: Boolean = false,
    ) {

        viewModelScope.launch {
            _launchState.value = OneTimeValue(UiState.Loading(true))
            val response = apiRepository.getStartGameInfo(productId, isMobile)
            // Loading is cleared before the result is posted, so observers see the end of loading
            // first.
            _launchState.value = OneTimeValue(UiState.Loading(false))
            _launchState.value = if (response is ApiResult.Success) {
                // Build parameters from API response
                val parameters = response.data.parameters?.map {
                    // Only the redirectUrl value is encoded; other values are joined unescaped.
                    if (it.key == "redirectUrl") {
                        it.key + "=" + it.value?.encodeParam()
                    } else it.key + "=" + it.value
                }?.reduceOrNull { acc, s -> "$acc&$s" } ?: ""
                // The "?" is always added, so an empty or null parameter list leaves the URL
                // ending in "?".
                var finalUrl = getBaseUrl() + response.data.redirectUrl + "?$parameters"

                // The launch URL must contain "redirectUrl=" here, or indexOf returns -1 and
                // substring throws. Everything from that key on is dropped, so any parameters
                // after it are lost.
                redirect?.let { callbackUrl ->
                    // Replace everything from redirectUrl= on with the portal ID
                    // and the encoded redirect URL
                    finalUrl = finalUrl.substring(
                        0, finalUrl.indexOf("redirectUrl=")
                    ) + "portalId=${getStoredSessionId()}&redirectUrl=${callbackUrl.encodeParam()}"
                }
                // Set the lang parameter of the URL
                finalUrl = if (finalUrl.contains("&lang=")) {
                    // Only the value of the first "&lang=" parameter is replaced; parameters after
                    // it are kept.
                    val langStart = finalUrl.indexOf("&lang=") + "&lang=".length
                    val langEnd = finalUrl.indexOf('&', langStart).let { if (it == -1) finalUrl.length else it }
                    finalUrl.replaceRange(langStart, langEnd, getLanguage())
                } else "$finalUrl&lang=${getLanguage()}"
                AppLogger.log("START GAME CASINO -> $finalUrl")
                OneTimeValue(UiState.Success(finalUrl))
            } else OneTimeValue(UiState.Error())
        }


    }

    /**
     * Start a NON-CASINO product and post its launch URL.
     * Without parameters the lobby of the product is requested.
     */
    fun startNonCasinoGame(
        productName: String, parameters: Map<String, String>
    ) {
        viewModelScope.launch {
            _launchState.value = OneTimeValue(UiState.Loading(true))
            val response =
                if (parameters.isEmpty()) apiRepository.launchProduct(productName) else apiRepository.launchProduct(
                    productName, parameters
                )
            _launchState.value = OneTimeValue(UiState.Loading(false))
            _launchState.value = if (response is ApiResult.Success) {
                var finalUrl = getBaseUrl() + response.data.redirectUrl
                // replace swaps every match anywhere in the URL, not just a lang parameter.
                finalUrl = when (productName) {
                    "obsportsbook" -> finalUrl.replace(
                        getLanguage(), "zh-CN"
                    )

                    else -> finalUrl.replace("en-US", getLanguage())
                }
                AppLogger.log("START GAME NON CASINO -> $finalUrl")
                OneTimeValue(UiState.Success(finalUrl))
            } else OneTimeValue(UiState.Error())
        }
    }

    fun startNonCasinoGameV2(
        productName: String, domain: String, parameters: Map<String, String>
    ) {
        viewModelScope.launch {
            _launchState.value = OneTimeValue(UiState.Loading(true))
            val response = apiRepository.launchProductLobby(productName, domain, parameters)
            _launchState.value = OneTimeValue(UiState.Loading(false))
            _launchState.value = if (response is ApiResult.Success) {
                // The lobby URL is used as returned, without apiBaseUrl.
                val finalUrl: String = response.data.lobbyUrl.toString()

                AppLogger.log("START GAME NON CASINO V2 -> $finalUrl")
                OneTimeValue(UiState.Success(finalUrl))
            } else OneTimeValue(UiState.Error())
        }
    }

    // Percent-encodes the characters / & = ? in that order
    private fun String.encodeParam(): String {
        // No replacement contains any of the four source characters, so later passes cannot
        // re-encode earlier output. "%" itself stays as is. For example, "a/b?c=d" becomes
        // "a%2Fb%3Fc%3Dd".
        val charsSpecial = "/&=?"
        val charsTransformed = listOf("%2F", "%26", "%3D", "%3F")

        var replacedString = this
        charsSpecial.forEachIndexed { i, _ ->
            replacedString = replacedString.replace(charsSpecial[i].toString(), charsTransformed[i])
        }

        return replacedString
    }

    companion object
}
