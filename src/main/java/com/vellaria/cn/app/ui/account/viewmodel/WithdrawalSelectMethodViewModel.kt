/*
 * Loads and exposes through LiveData the data for choosing a withdrawal method: portal
 * configuration, payment accounts, offline banks, withdrawal methods and crypto withdrawal
 * results. Payment accounts and offline banks are chained: a successful, non-empty accounts load
 * caches the accounts and then starts the offline bank load, which narrows the banks to the bank
 * codes of those cached accounts. Withdrawal methods come from two concurrent requests, limits and
 * instrument names, joined by paymentInstrumentId. The joined list falls back to a single default
 * entry when nothing matches, then moves id 22 to the front and does a stable sort that pushes
 * statusId 2 to the end.
 */
package com.vellaria.cn.app.ui.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.WithdrawRequestCrypto
import com.vellaria.cn.app.data.models.request.WithdrawalMethod
import com.vellaria.cn.app.data.models.response.BankOfflineData
import com.vellaria.cn.app.data.models.response.BankOfflineDataList
import com.vellaria.cn.app.data.models.response.Configuration
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.data.models.response.PaymentInstrument
import com.vellaria.cn.app.data.models.response.PaymentInstrumentLimits
import com.vellaria.cn.app.data.models.response.WithdrawResponse
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.OneTimeValue
import app.analytics2.UiState

class WithdrawalSelectMethodViewModel(
    apiRepository: ApiRepository,
) : BaseViewModel(apiRepository) {
    private val withdrawalMethods = MutableLiveData<UiState<List<WithdrawalMethod>>>()
    private val paymentAccounts = MutableLiveData<OneTimeValue<UiState<List<PaymentAccount>>>>()
    private val filteredOfflineBanks = MutableLiveData<OneTimeValue<UiState<BankOfflineDataList>>>()
    private val portalConfiguration = MutableLiveData<UiState<Configuration>>()

    /**
     * Loading is set before the coroutine starts, so observers see it at once. Any result other
     * than Success becomes an Error with no details.
     */
    fun loadFilteredPortalConfiguration() {
        portalConfiguration.value = UiState.Loading()
        viewModelScope.launch {
            when (val result = apiRepository.getConfiguration()) {
                is ApiResult.Success -> portalConfiguration.value = UiState.Success(result.data)
                else -> portalConfiguration.value = UiState.Error()
            }
        }
    }

    fun getPortalConfiguration(): LiveData<UiState<Configuration>> = portalConfiguration

    fun getFilteredOfflineBanks(): LiveData<OneTimeValue<UiState<BankOfflineDataList>>> = filteredOfflineBanks
    /**
     * Holds the full, unfiltered bank list, which is published before any filtering.
     */
    private val offlineBanks = MutableLiveData<OneTimeValue<UiState<BankOfflineDataList>>>()

    fun getOfflineBanks(): LiveData<OneTimeValue<UiState<BankOfflineDataList>>> = offlineBanks

    /**
     * Nothing is posted when the request fails, and no Loading state is set. If no accounts are
     * cached, or no bank code matches, filteredOfflineBanks keeps its previous value and gets no
     * Error. Called on its own before loadPaymentAccounts, it therefore publishes only the full
     * list.
     */
    fun loadOfflineBanks() {
        viewModelScope.launch {
            val result = apiRepository.getOfflineBanks()
            if (result is ApiResult.Success) {
                val offlineBankList = result.data.offlineDataList
                offlineBanks.value = OneTimeValue(UiState.Success(result.data))
                val banks = ArrayList<BankOfflineData>()
                // keep only the offline banks matching a cached payment account's bank code
                if (!offlineBankList.isNullOrEmpty()) {
                    cachedPaymentAccounts.forEach { account ->
                        val filteredBanks = offlineBankList.filter { it.code == account.properties?.bankCode }
                        banks.addAll(filteredBanks)
                    }

                    if (banks.isNotEmpty()) {
                        // Accounts sharing a bank code add that bank more than once. distinctBy
                        // keeps the first entry per code, so accounts with codes A, A and B give
                        // banks [A, A, B], which become [A, B].
                        val uniqueBanks = banks.distinctBy { it.code }
                        val filteredOfflineBankList = BankOfflineDataList(uniqueBanks)
                        filteredOfflineBanks.value = OneTimeValue(UiState.Success(filteredOfflineBankList))
                    }
                }
            }
        }
    }

    // cached payment accounts, used to filter the offline banks
    private var cachedPaymentAccounts: List<PaymentAccount> = emptyList()

    fun getPaymentAccounts2(): LiveData<OneTimeValue<UiState<List<PaymentAccount>>>> = paymentAccounts

    /**
     * A null or empty account list is reported as Error, the same as a failed call. Only a
     * non-empty list replaces the cache and triggers loadOfflineBanks, so the filtered banks
     * follow the latest accounts.
     */
    fun loadPaymentAccounts() {
        paymentAccounts.value = OneTimeValue(UiState.Loading())
        viewModelScope.launch {
            when (val result = apiRepository.getPaymentAccounts()) {
                is ApiResult.Success -> {
                    if (result.data.paymentAccounts.isNullOrEmpty()) {
                        paymentAccounts.value = OneTimeValue(UiState.Error())
                    } else {
                        result.data.paymentAccounts?.let {
                            paymentAccounts.value = OneTimeValue(UiState.Success(it))
                            cachedPaymentAccounts = it
                            loadOfflineBanks()
                        }
                    }
                }
                else -> paymentAccounts.value = OneTimeValue(UiState.Error())
            }
        }
    }

    fun getWithdrawalMethods(): LiveData<UiState<List<WithdrawalMethod>>> = withdrawalMethods

    /**
     * Both requests start before either is awaited, so they run concurrently. The result is
     * Success only when both succeed. If either fails, the whole list becomes Error.
     */
    fun loadPlayerWithdrawalLimit() {
        withdrawalMethods.value = UiState.Loading()
        viewModelScope.launch {
            val limitsDeferred = async { apiRepository.getWithdrawalLimits() }
            val methodsDeferred = async { apiRepository.getWithdrawalMethods() }

            val resultLimits = limitsDeferred.await()
            val resultMethods = methodsDeferred.await()

            if (resultLimits is ApiResult.Success && resultMethods is ApiResult.Success) {
                // Only the first entry for each paymentInstrumentId is kept in each list. The join
                // below therefore yields at most one method per id.
                val limitsList =
                    resultLimits.data.paymentInstruments
                        ?.distinctBy { it.paymentInstrumentId }
                val instrumentList =
                    resultMethods.data.paymentInstrumentName
                        ?.distinctBy { it.paymentInstrumentId }

                withdrawalMethods.value = UiState.Success(buildWithdrawalMethods(limitsList, instrumentList))
            } else {
                withdrawalMethods.value = UiState.Error()
            }
        }
    }

    /**
     * Builds a filtered list of [WithdrawalMethod] from player limits and payment instrument names.
     */
    private fun buildWithdrawalMethods(
        playerLimits: List<PaymentInstrumentLimits>?,
        paymentInstruments: List<PaymentInstrument>?,
    ): List<WithdrawalMethod> {
        // The output follows the order of the limits list. Instruments without a matching limit
        // are dropped, and so are limits without a matching instrument. A limit whose statusId is
        // null still passes the check.
        val finalList = ArrayList<WithdrawalMethod>()

        playerLimits?.forEach { limit ->
            // a limit with statusId 0 excludes the method
            paymentInstruments?.forEach { instrument ->
                if (instrument.paymentInstrumentId == limit.paymentInstrumentId && (limit.statusId == null || limit.statusId != 0)) {
                    // A missing minAmount or maxAmount is formatted from 0.0, so it shows as a
                    // zero amount rather than being left out.
                    finalList.add(
                        WithdrawalMethod(
                            name = instrument.paymentInstrumentName,
                            imageResource = instrument.paymentInstrumentImage,
                            processingTime = instrument.processingTime,
                            minValue = Utils.formatMoney(limit.minAmount ?: 0.0, "CNY", false, "###,##0"),
                            maxValue = Utils.formatMoney(limit.maxAmount ?: 0.0, "CNY", false, "###,##0"),
                            ribbonTagColor = instrument.ribbonTagColor,
                            notes = instrument.note,
                            footer =
                                instrument.paymentInstrumentTypeDisplay,
                            type = instrument.paymentMethodType,
                            isRecommended =
                                Utils.isValidColor(
                                    instrument.ribbonTagColor,
                                ),
                            statusId = limit.statusId,
                            footerBackground = instrument.paymentMethodBgColor,
                            paymentInstrumentId = instrument.paymentInstrumentId,
                        ),
                    )
                }
            }
        }
        // The default entry is used when either list is null or empty, when no ids match, or when
        // every match has statusId 0. It has id 22, so the step below also moves it to the front.
        if (finalList.isEmpty()) {
            finalList.add(
                WithdrawalMethod(
                    name = "Local Bank Transfer",
                    imageResource = "default",
                    minValue = Utils.formatMoney(15.0, "CNY", false, "###,##0"),
                    maxValue = Utils.formatMoney(350000000.0, "CNY", false, "###,##0"),
                    ribbonTagColor = "#6A9436",
                    notes = "* ATM, CDM, 手机转账, 网银转账, 柜台",
                    footer = "#9B3A97",
                    isRecommended = true,
                    statusId = 1,
                    footerBackground = "#9B3A97",
                    paymentInstrumentId = 22,
                ),
            )
        }

        // show the local bank transfer at the top
        val bankTransferMethod = finalList.firstOrNull { it.paymentInstrumentId == 22 }
        // Removing and then inserting at index 0 keeps the order of the other entries. Only the
        // first id 22 entry is moved, and the join yields at most one.
        if (bankTransferMethod != null) {
            finalList.remove(bankTransferMethod)
            finalList.add(0, bankTransferMethod)
        }

        // methods with statusId 2 are sorted last
        return finalList.sortedWith(WithdrawalMethodComparator())
    }

    /**
     * The Boolean in the pair is the reloadFlag passed to withdrawCrypto, returned unchanged next
     * to the response.
     */
    fun getWithdrawResult(): LiveData<OneTimeValue<UiState<Pair<WithdrawResponse, Boolean>>>> = withdrawResult
    private val withdrawResult = MutableLiveData<OneTimeValue<UiState<Pair<WithdrawResponse, Boolean>>>>()

    /**
     * Loading is posted first. A Failure carries its error code, which may be null, into the Error
     * state. Any other non-success result becomes an Error without a code.
     */
    fun withdrawCrypto(
        withdrawRequest: WithdrawRequestCrypto,
        reloadFlag: Boolean = false,
    ) {
        withdrawResult.value = OneTimeValue(UiState.Loading())
        viewModelScope.launch {
            val result =
                apiRepository.requestCryptoWithdrawal(
                    withdrawRequest,
                )
            if (result is ApiResult.Success) {
                withdrawResult.value = OneTimeValue(UiState.Success(Pair(result.data, reloadFlag)))
            } else if (result is ApiResult.Failure) {
                withdrawResult.value = OneTimeValue(UiState.Error(errorCode = result.error?.code))
            } else {
                withdrawResult.value = OneTimeValue(UiState.Error())
            }
        }
    }
}
