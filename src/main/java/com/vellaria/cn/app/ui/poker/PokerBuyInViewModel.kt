/*
 * Launches a product through ApiRepository and validates a buy-in amount, reporting both through
 * LiveData. startNonCasinoGame posts Loading states, then a Success holding the redirect URL with
 * its language parameter set, or an Error. validateAmount posts a string resource id for the first
 * rule the amount breaks, or 0 when it passes. resetState clears both streams to null, so
 * observers must handle null.
 */
package com.vellaria.cn.app.ui.poker

import androidx.lifecycle.LiveData
import com.vellaria.cn.app.data.models.ApiError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.R
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.StartGame
import kotlinx.coroutines.launch
import logging.AppLogger
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class PokerBuyInViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {
    /**
     * Emits Loading(true) and Loading(false), then Success with the final URL or Error.
     */
    private val _launchResult2: MutableLiveData<UiState<String>> = MutableLiveData()
    val launchResult2: LiveData<UiState<String>> get() = _launchResult2

    /**
     * Holds an error string resource id; 0 means the amount is valid and null means reset.
     */
    private val _amountError = MutableLiveData<Int>()
    val amountError: LiveData<Int> get() = _amountError

    /**
     * LiveData.value must be set on the main thread.
     */
    fun resetState() {
        _launchResult2.value = null
        _amountError.value = null
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Loading(false) is
     * posted before the result is inspected, so observers see it on both success and failure.
     */
    fun startNonCasinoGame(productName: String, parameters: Map<String, String>) {
        viewModelScope.launch {
            _launchResult2.value = UiState.Loading(isLoading = true)
            val result: ApiResult<StartGame, ApiError> = apiRepository.launchProduct(productName, parameters)
            _launchResult2.value = UiState.Loading(isLoading = false)

            when (result) {
                is ApiResult.Success -> {
                    // redirectUrl is appended with no separator added between it and the base URL.
                    val initialUrl2 = "${getBaseUrl()}${result.data.redirectUrl}"
                    val updatedUrl2 = withLanguage(initialUrl2, getLanguage())
                    _launchResult2.value = UiState.Success(updatedUrl2)
                    AppLogger.log("START GAME NON CASINO -> $updatedUrl2")
                }

                else -> {
                    _launchResult2.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Sets lang to the given value in either plain or URL-encoded form, appending it when neither
     * form is present.
     */
    private fun withLanguage(url: String, lang: String): String {
        val paramName = "lang"
        val paramNameWithPercent = "$paramName%3D"
        val paramNameWithPercent2 = "${paramName}="

        // plain query parameter: lang=...
        val regex = Regex("$paramName=.*?(&|$)")
        // $1 re-inserts the captured delimiter: 'a=1&lang=en&b=2' with 'id' becomes
        // 'a=1&lang=id&b=2'.
        val replacement = "$paramName=$lang\$1"
        val out = url.replace(regex, replacement)
        // URL-encoded parameter inside a nested query: lang%3D...
        val regex2 = Regex("$paramNameWithPercent.*?(%26|$)")
        val replacement2 = "$paramNameWithPercent$lang\$1"
        // When lang%3D is present, the encoded rewrite is applied to the original url, not to out.
        val out2 = if (url.contains(paramNameWithPercent)) {
            url.replace(regex2, replacement2)
        } else out
        val newUrl = if (!url.contains(paramNameWithPercent2) && !url.contains(paramNameWithPercent)) {
            //normally have & lang=...
            "$url&$paramName=$lang"
        } else out2
        return newUrl
    }

    /**
     * Checks run in a fixed order: empty or negative, unparseable, above balance, above max, below
     * min, then too many decimals.
     */
    fun validateAmount(
        amount: String?,
        balance: String,
        minimumAmount: String,
        maximumAmount: String
    ) {
        if (amount.isNullOrEmpty() || amount.contains("-")) {
            _amountError.value = R.string.poker_buy_in_transfer_error_amount_required
        } else {
            // IDR and VND amounts use German-style number separators
            val numberFormat: NumberFormat =
                if (getCurrency() == "IDR" || getCurrency() == "VND") {
                    // German format reads '.' as grouping and ',' as decimal, so '1.000,50' is
                    // 1000.5; under US rules '1,000.50' is the same value.
                    NumberFormat.getNumberInstance(Locale.GERMANY)
                } else {
                    NumberFormat.getNumberInstance(Locale.US)
                }

            val enteredAmount: Double = try {
                // NumberFormat.parse reads a leading number and ignores the trailing text, so
                // '12abc' yields 12.
                numberFormat.parse(amount)?.toDouble() ?: 0.0
            } catch (e: ParseException) {
                _amountError.value = R.string.poker_buy_in_transfer_error_amount_required
                return
            }
            // These three parses have no catch, so a ParseException propagates out of
            // validateAmount.
            val minAmount: Double = numberFormat.parse(minimumAmount)?.toDouble() ?: 0.0
            val maxAmount: Double = numberFormat.parse(maximumAmount)?.toDouble() ?: 0.0
            val currentBalance: Double = numberFormat.parse(balance)?.toDouble() ?: 0.0

            // Balance is checked first, so an amount above both balance and max reports the
            // balance error.
            if (enteredAmount > currentBalance) {
                _amountError.value = R.string.poker_buy_in_transfer_error_amount_larger_than_balance
            } else if (enteredAmount > maxAmount) {
                _amountError.value = R.string.poker_buy_in_transfer_error_amount_over_max_required
            } else if (enteredAmount < minAmount) {
                _amountError.value = R.string.poker_buy_in_transfer_error_amount_less_than_min_required
            } else {
                // More than two digits after the first decimal separator is rejected, e.g. "10.123"
                // under Locale.US.
                val index = amount.indexOf(if (getCurrency() == "IDR" || getCurrency() == "VND") "," else ".")
                // Only the first separator counts: German '1.000,123' finds ',' and fails with
                // three digits. An amount without a separator skips this check.
                if (index != -1) {
                    if ((amount.substring(index + 1)).length > 2) {
                        _amountError.value = R.string.poker_buy_in_transfer_error_amount_less_than_min_required
                        return
                    }
                }
                // 0 marks a valid amount, which is distinct from the null posted by resetState.
                _amountError.value = 0
            }
        }
    }
}
