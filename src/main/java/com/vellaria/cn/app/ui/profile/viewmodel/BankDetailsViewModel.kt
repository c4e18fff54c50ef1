/*
 * Holds the bank-details screen state as LiveData and fills it from ApiRepository calls launched
 * in viewModelScope. Each fetch method writes UiState values into a private MutableLiveData that
 * the screen reads through a matching getter, and any non-success result becomes UiState.Error.
 * addPaymentAccount also turns server error codes into string resources. fetchPaymentAccounts
 * hands non-empty lists to getVipLevel, which makes a second loyalty call before publishing the
 * list with a flag. Account-number validation and the submit button are tracked as PopUpSheetMode
 * values, and clearResults resets most holders but not the bank list or the payment-account
 * result.
 */
package com.vellaria.cn.app.ui.profile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.R
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.AddPaymentAccountRequest
import com.vellaria.cn.app.data.models.response.AddPaymentAccount
import com.vellaria.cn.app.data.models.response.Bank
import com.vellaria.cn.app.data.models.response.BankAccountHolderName
import com.vellaria.cn.app.data.models.response.BankList
import com.vellaria.cn.app.data.models.response.HolderNameRegex
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

/**
 * ViewModel for managing the Bank Details screen state and operations.
 * Handles fetching bank list, bank account holder name, payment accounts, and other bank-related
 * functionalities.
 */
class BankDetailsViewModel(
        apiRepository: ApiRepository,
) : BaseViewModel(apiRepository = apiRepository) {
    private val bankAccountHolderNameResult =
            MutableLiveData<UiState<BankAccountHolderName>>()
    /**
     * Public and mutable, unlike the other holders. The pair carries the account list and a
     * Boolean flag: true for an empty list, or computed from account count, currency and VIP level
     * in getVipLevel.
     */
    val paymentAccountsResult =
            MutableLiveData<UiState<Pair<List<PaymentAccount>, Boolean>>?>()
    private val paymentAccountsLoadingResult =
            MutableLiveData<UiState<Boolean>>()
    private val bankListResult = MutableLiveData<UiState<BankList>>()
    private val removeResult = MutableLiveData<UiState<Unit>>()
    private val addPaymentAccountResult =
            MutableLiveData<UiState<AddPaymentAccount>>()
    private val saveResult = MutableLiveData<UiState<Unit>>()
    private val holderNameRegexResult = MutableLiveData<UiState<HolderNameRegex>>()
    /**
     * Starts as null, so observers see null until validateAccountNumber first runs; clearResults
     * also returns it to null.
     */
    private val validationResult = MutableLiveData<Pair<PopUpSheetMode, String?>>(null)

    /**
     * Starts as null and is set only by setButtonEnabled, which maps true to Hidden and false to
     * Expanded.
     */
    private val buttonState = MutableLiveData<PopUpSheetMode>(null)

    /**
     * Read-only views of validationResult and buttonState, so the screen cannot write to them
     * directly.
     */
    val validationState: LiveData<Pair<PopUpSheetMode, String?>> = validationResult
    val submitButtonState: LiveData<PopUpSheetMode> = buttonState

    /**
     * Sends the given parameters with the instrument type fixed to "BankTransfer". It publishes
     * Loading(false) first, then either Success with the response data or Error carrying a string
     * resource.
     */
    fun addPaymentAccount(parameters: Map<String, JsonElement>) {
        val request =
                AddPaymentAccountRequest(
                        paymentInstrumentType = "BankTransfer",
                        parameters = parameters,
                )
        viewModelScope.launch {
            addPaymentAccountResult.value = UiState.Loading(false)
            when (val result = apiRepository.addPaymentAccount(request)) {
                is ApiResult.Success -> {
                    addPaymentAccountResult.value = UiState.Success(result.data)
                }
                is ApiResult.Failure -> {
                    // If the error or its code is missing, the lookup falls through to the generic
                    // something_went_wrong message.
                    val errorCode = result.error?.code.orEmpty()
                    val errorMessage = mapErrorToStringResId(errorCode)
                    addPaymentAccountResult.value =
                            UiState.Error(messageResId = errorMessage)
                }
                else ->
                        addPaymentAccountResult.value =
                                UiState.Error(
                                        messageResId = R.string.change_password_unknown_error_message
                                )
            }
        }
    }

    fun getAddPaymentAccountResult(): LiveData<UiState<AddPaymentAccount>> {
        return addPaymentAccountResult
    }

    fun getBankAccountHolderNameResult(): LiveData<UiState<BankAccountHolderName>> {
        return bankAccountHolderNameResult
    }

    /**
     * Fetches the bank account holder name using the repository.
     */
    fun fetchBankAccountHolderName() {
        viewModelScope.launch {
            val result = apiRepository.getBankAccountHolderName()
            when (result) {
                is ApiResult.Success -> {
                    bankAccountHolderNameResult.value = UiState.Success(result.data)
                }
                else -> {
                    bankAccountHolderNameResult.value = UiState.Error()
                }
            }
        }
    }

    fun getBankListResult(): LiveData<UiState<BankList>> {
        return bankListResult
    }

    fun fetchBankList() {
        viewModelScope.launch {
            val result = apiRepository.getBankList()
            when (result) {
                is ApiResult.Success -> {
                    bankListResult.value = UiState.Success(result.data)
                }
                else -> {
                    bankListResult.value = UiState.Error()
                }
            }
        }
    }

    fun getHolderNameRegexResult(): LiveData<UiState<HolderNameRegex>> {
        return holderNameRegexResult
    }

    /**
     * Publishes Loading(true) before the call and Loading(false) after it, so observers always see
     * loading end before the Success or Error value arrives.
     */
    fun fetchHolderNameRegex() {
        viewModelScope.launch {
            holderNameRegexResult.value = UiState.Loading(true)
            val result = apiRepository.getHolderNameRegex()
            holderNameRegexResult.value = UiState.Loading(false)

            when (result) {
                is ApiResult.Success -> {
                    holderNameRegexResult.value = UiState.Success(result.data)
                }
                else -> {
                    holderNameRegexResult.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Turns a server error code into a string resource ID. Some codes share a message: two map to
     * the missing-mandatory-field text and two to the token not-found-or-expired text. Any
     * unlisted code gives something_went_wrong.
     */
    private fun mapErrorToStringResId(errorCode: String): Int {
        return when (errorCode) {
            "InvalidOrMissingMandatoryParameter" -> {
                R.string.save_bank_account_missing_mandatory_field_error_message
            }
            "PlayerSessionCheckFailed" -> {
                R.string.save_bank_account_player_session_check_failed_error_message
            }
            "PlayerTokenExpired" -> {
                R.string.save_bank_account_player_token_not_found_or_expired_error_message
            }
            "PaymentInstrumentBankAccountNumberExists" -> {
                R.string.save_bank_account_bank_account_number_exist_error_message
            }
            "PaymentInstrumentAccountATMCardNumberExists" -> {
                R.string.save_bank_account_atm_card_number_exist_error_message
            }
            "PlayerNotFound" -> {
                R.string.save_bank_account_player_not_found_error_message
            }
            "PlayerTokenNotFound" -> {
                R.string.save_bank_account_player_token_not_found_or_expired_error_message
            }
            "MissingMandatoryField" -> {
                R.string.save_bank_account_missing_mandatory_field_error_message
            }
            else -> R.string.something_went_wrong
        }
    }

    fun getPaymentAccountsResult(): LiveData<UiState<Pair<List<PaymentAccount>, Boolean>>?> {
        return paymentAccountsResult
    }

    /**
     * Handles three success cases. An empty list publishes Success(list to true) at once, with no
     * loyalty call. A null list publishes Error. A non-empty list goes to getVipLevel, which
     * publishes the result later. A failed request also publishes Error.
     */
    fun fetchPaymentAccounts() {
        viewModelScope.launch {
            val result = apiRepository.getPaymentAccounts()
            if (result is ApiResult.Success) {
                val paymentAmounts = result.data.paymentAccounts
                if (paymentAmounts != null && paymentAmounts.isEmpty()) {
                    paymentAccountsResult.value =
                            UiState.Success(paymentAmounts to true)
                } else if (paymentAmounts == null) {
                    paymentAccountsResult.value = UiState.Error()
                } else {
                    // getVipLevel starts its own coroutine, so nothing is published here. The
                    // value arrives only after the loyalty request finishes.
                    getVipLevel(paymentAmounts)
                }
            } else {
                paymentAccountsResult.value = UiState.Error()
            }
        }
    }

    private fun getVipLevel(paymentAccounts: List<PaymentAccount>) {
        viewModelScope.launch {
            when (val result = apiRepository.getLoyalty()) {
                is ApiResult.Success -> {
                    // The flag is false only when there are fewer than 3 accounts and either
                    // getCurrency() is not "THB" or the VIP level is not in this list. For
                    // example, 2 accounts with "THB" and "Bronze - R10" give true. 2 accounts with
                    // any other currency give false, and 3 or more accounts always give true.
                    val disAvailableLoyalties = listOf("New Player - R10", "Bronze - R10")
                    paymentAccountsResult.value =
                            UiState.Success(
                                    paymentAccounts to
                                            !(paymentAccounts.size < 3 &&
                                                    (paymentAccounts.isEmpty() ||
                                                            getCurrency() != "THB" ||
                                                            !disAvailableLoyalties.contains(result.data.vipLevel)))
                            )
                }
                else -> paymentAccountsResult.value = UiState.Error()
            }
        }
    }

    /** Clears the results to reset state. */
    fun clearResults() {
        bankAccountHolderNameResult.value = null
        addPaymentAccountResult.value = null
        saveResult.value = null
        buttonState.value = null
        validationResult.value = null
        holderNameRegexResult.value = null
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            buttonState.value = PopUpSheetMode.Hidden
        } else {
            buttonState.value = PopUpSheetMode.Expanded
        }
    }

    /**
     * Checks in a fixed order. A blank number gives the "required" message. Otherwise a missing
     * bank gives the "no bank selected" message. Otherwise the length is checked against the
     * bank's bounds. An empty message at the end means the input is valid.
     */
    fun validateAccountNumber(
            accountNumber: String,
            context: Context,
            bank: Bank?,
    ) {
        var validationMessage: String = ""
        if (accountNumber.isBlank()) {
            validationMessage =
                    context.getString(R.string.bank_account_is_required_error_message)
        } else if (accountNumber.isBlank() && bank == null || bank == null) {
            validationMessage = context.getString(R.string.no_bank_selected_yet_error_message)
        } else {
            // A null bound becomes 0. For example, min 10 with max null gives the empty range
            // 10..0, so every length is rejected.
            val minLength = bank.accNoCharacterMin ?: 0
            val maxLength = bank.accNoCharacterMax ?: 0
            val validRangeLengthAccount = minLength..maxLength
            val enteredLength = accountNumber.length
            if (enteredLength !in validRangeLengthAccount) {
                // Compares the raw nullable bounds, not the defaulted ones. With min 10, max 10
                // and 9 characters, the same-length message is shown with 10. With min 10, max 12
                // and 9 characters, the range message is shown with 10 and 12.
                val sameLength = bank.accNoCharacterMin
                if (sameLength == bank.accNoCharacterMax) {
                    validationMessage =
                            context.getString(
                                    R.string.bank_account_number_same_length_error_message,
                                    sameLength
                            )
                } else {
                    validationMessage =
                            context.getString(
                                    R.string.bank_account_number_length_error_message,
                                    bank.accNoCharacterMin,
                                    bank.accNoCharacterMax
                            )
                }
            }
        }
        // A valid number publishes Hidden with a null message. Any error publishes Expanded with
        // the message text.
        if (validationMessage == "") {
            validationResult.value = PopUpSheetMode.Hidden to null
        } else {
            validationResult.value = PopUpSheetMode.Expanded to validationMessage
        }
    }
}
