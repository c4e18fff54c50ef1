/*
 * Loads the user's payment accounts and validates a typed withdrawal amount, publishing each
 * outcome through LiveData. Account results are wrapped in OneTimeValue so an observer can consume
 * each one once, and clearPaymentAccounts resets the holder to null. Validation posts a string
 * resource id, or 0 for a valid amount.
 */
package com.vellaria.cn.app.ui.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.R
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.PaymentAccount
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.OneTimeValue
import app.analytics2.UiState

class WithdrawalFormViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    private val paymentAccountsResult =
        MutableLiveData<OneTimeValue<UiState<List<PaymentAccount>>>>()
    private val validationMessage = MutableLiveData<Int>()

    fun getPaymentAccountsResult(): LiveData<OneTimeValue<UiState<List<PaymentAccount>>>> {
        return paymentAccountsResult
    }

    fun getValidationMessage(): LiveData<Int> = validationMessage

    fun getPaymentAccounts() {
        viewModelScope.launch {
            when (val result = apiRepository.getPaymentAccounts()) {
                is ApiResult.Success -> {
                    // An empty list is reported as Error, like a failed call. A null list matches
                    // neither branch, so nothing is posted and the previous value stays.
                    if (result.data.paymentAccounts?.isEmpty() == true)
                        paymentAccountsResult.value = OneTimeValue(UiState.Error())
                    else
                        result.data.paymentAccounts?.let {
                            paymentAccountsResult.value = OneTimeValue(UiState.Success(it))
                        }
                }
                else -> paymentAccountsResult.value = OneTimeValue(UiState.Error())
            }
        }
    }

    fun clearPaymentAccounts() {
        paymentAccountsResult.value = null
    }

    // Posts the string resource of the validation error, or 0 when the amount is valid.
    fun validateAmount(amount: String?, minimumLimit: Double, maximumLimit: Double) {
        if (amount.isNullOrEmpty())
            validationMessage.value = R.string.withdrawal_form_textbox_is_blank
        else if (amount.length == 1 && amount == "," ||
            amount.matches(Regex("^[a-zA-Z]*\$")) ||
            amount.contains("-") ||
            amount.contains(" ") ||
            amount.contains(".")
        )
            // Rejects a lone comma, letters-only input, minus signs, spaces and dots, so "1.5"
            // fails here while "1,000" goes on to the limit checks.
            validationMessage.value = R.string.withdrawal_form_input_decimal_input_decimal
        else if (amount.replace(",", "").toDouble() < minimumLimit)
            // Commas are stripped before parsing, so "1,500" compares as 1500.0. Both limits are
            // inclusive, so an amount equal to either one is valid.
            validationMessage.value = R.string.withdrawal_form_amount_below_minimum_limit
        else if (amount.replace(",", "").toDouble() > maximumLimit)
            validationMessage.value = R.string.withdrawal_form_amount_exceeds_maximum_limit
        else
            validationMessage.value = 0
    }
}
