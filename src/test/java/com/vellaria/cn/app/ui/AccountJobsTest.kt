package com.vellaria.cn.app.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.request.WithdrawRequest
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalSelectMethodViewModel
import com.vellaria.cn.app.ui.history.BettingHistoryViewModel
import com.vellaria.cn.app.ui.history.DepositWithdrawalHistoryViewModel
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel
import com.vellaria.cn.app.ui.profile.viewmodel.ChangePasswordViewModel
import com.vellaria.cn.app.ui.rewards.MyRewardsViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.profile.JsBridge
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/**
 * The account, profile, rewards and history view models, each built with the graph's constructor
 * arguments and base injection, for the seeded player against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountJobsTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var repository: ApiRepository
    // As the history pages' date fields give them (Utils.formatDateMillis).
    private val from = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
    private val to = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

    @Before
    fun setUp() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
    }

    @After
    fun tearDown() = backend.stop()

    private fun <T : BaseViewModel> injected(model: T): T = model.also { BaseViewModelInjector.injectPreferences(it, prefs) }

    private fun <T> settle(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && (value !is UiState.Loading)) return value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun accountProfileLoadsForTheSeededPlayer() {
        val model = injected(AccountProfileViewModel(repository))
        model.fetchAccountProfile()
        val state = settle(model.accountProfileResult)
        assertTrue(state.toString(), state is UiState.Success)
        assertEquals("demo", (state as UiState.Success).data.username)
        assertEquals("demo", prefs.getProfile()?.username)
    }

    @Test
    fun changePasswordChecksTheOldPassword() {
        val model = injected(ChangePasswordViewModel(repository))
        model.changePassword("wrong-old", "Newpass123", "Newpass123")
        val wrong = settle(model.changePasswordResult)
        assertTrue(wrong.toString(), wrong is UiState.Error)
        assertEquals(com.vellaria.cn.app.R.string.invalid_old_password_error_message, (wrong as UiState.Error).messageResId)
        model.clearErrors()
        model.changePassword("demo1234", "Newpass123", "Newpass123")
        assertTrue(settle(model.changePasswordResult) is UiState.Success)
        assertTrue(runBlocking { repository.loginExtended("demo", "Newpass123", "", "false", "", backend.baseUrl()) } is ApiResult.Success)
    }

    @Test
    fun aBankAccountIsAddedAndListed() {
        val model = injected(BankDetailsViewModel(repository))
        model.addPaymentAccount(mapOf("BankId" to JsonPrimitive("2"), "AccountNumber" to JsonPrimitive("6222000099994321"),
            "HolderName" to JsonPrimitive("Li Ming")))
        assertTrue(settle(model.getAddPaymentAccountResult()) is UiState.Success)
        model.fetchPaymentAccounts()
        val accounts = settle(model.paymentAccountsResult)
        assertTrue(accounts.toString(), accounts is UiState.Success)
        val list = (accounts as UiState.Success).data.first
        assertEquals(2, list.size)
        assertTrue(list.toString(), list.any { it.displayName == "River Savings ****4321" })
    }

    @Test
    fun depositAndWithdrawalHistoryLists() {
        val model = injected(DepositWithdrawalHistoryViewModel(repository))
        model.loadTransactions(from, to, "WITHDRAWAL", "All")
        val list = (settle(model.transactions2) as UiState.Success).data
        assertTrue(list.isNotEmpty())
        assertTrue(list.toString(), list.all { it.transactionType == "WITHDRAWAL" })
    }

    @Test
    fun bettingHistoryCountsAndLists() {
        val model = injected(BettingHistoryViewModel(repository))
        model.getTotalNumberOfGameHistory(from, to)
        val list = (settle(model.getGameHistoryLiveData()) as UiState.Success).data
        val count = (settle(model.getTotalCountLiveData()) as UiState.Success).data
        assertTrue(list.isNotEmpty())
        assertTrue(count >= list.size)
    }

    @Test
    fun redeemingPointsLowersTheBalance() {
        val model = injected(MyRewardsViewModel(repository))
        model.loadVipLevel()
        val before = (settle(model.loyalty) as UiState.Success).data.pointsBalance!!
        model.redeemLoyaltyPoints("100")
        assertTrue(settle(model.redeemResultLiveData) is UiState.Success)
        model.loadVipLevel()
        val after = (settle(model.loyalty) as UiState.Success).data.pointsBalance!!
        assertEquals(before - 100, after, 0.001)
        val day = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        model.getRedeemedPointsTransactions(LocalDate.now().minusDays(1).format(day), LocalDate.now().format(day))
        val redeemed = (settle(model.redeemedTransactions) as UiState.Success).data
        assertEquals(listOf(100.0), redeemed.map { it.points })
    }

    @Test
    fun holderNameRegexResultReachesTheSaveButtonThroughTheJsBridge() {
        val model = injected(BankDetailsViewModel(repository))
        JsBridge(model).postMessage("regexmatch")
        assertEquals(PopUpSheetMode.Hidden, settle(model.submitButtonState))
        JsBridge(model).postMessage("nomatch")
        assertEquals(PopUpSheetMode.Expanded, settle(model.submitButtonState))
    }

    @Test
    fun withdrawalMethodsComeFromThePlayersLimits() {
        val model = injected(WithdrawalSelectMethodViewModel(repository))
        model.loadPlayerWithdrawalLimit()
        val methods = (settle(model.getWithdrawalMethods()) as UiState.Success).data
        assertEquals(methods.toString(), listOf(1, 2), methods.map { it.paymentInstrumentId })
    }

    @Test
    fun withdrawalFormChecksTheLimitsSubmitsAndThePendingWithdrawalIsCancelled() {
        val select = injected(WithdrawalSelectMethodViewModel(repository))
        select.loadPlayerWithdrawalLimit()
        val bank = (settle(select.getWithdrawalMethods()) as UiState.Success).data.first()
        // The limits as the form screen reads them off the chosen method.
        val min = bank.minValue!!.replace(",", "").replace(".", "").toDouble()
        val max = bank.maxValue!!.replace(",", "").replace(".", "").toDouble()
        val form = injected(WithdrawalFormViewModel(repository))
        form.validateAmount("60000", min, max)
        assertEquals(R.string.withdrawal_form_amount_exceeds_maximum_limit, settle(form.getValidationMessage()))
        form.validateAmount("50", min, max)
        assertEquals(R.string.withdrawal_form_amount_below_minimum_limit, settle(form.getValidationMessage()))
        form.validateAmount("500", min, max)
        assertEquals(0, settle(form.getValidationMessage()))
        // The form shows amounts with thousands commas.
        form.validateAmount("1,500", min, max)
        assertEquals(0, settle(form.getValidationMessage()))
        form.getPaymentAccounts()
        val account = (settle(form.getPaymentAccountsResult())?.consume() as UiState.Success).data.first()

        val details = injected(WithdrawalAccountDetailsViewModel(repository))
        details.withdraw(WithdrawRequest(500.0, "", account.accountId))
        val sent = (settle(details.getWithdrawResult()) as UiState.Success).data
        val history = injected(DepositWithdrawalHistoryViewModel(repository))
        history.withdrawCancel(sent.transactionId)
        assertTrue(settle(history.getWithdrawCancelResult()) is UiState.Success)
        history.loadTransactions(from, to, "WITHDRAWAL", "All")
        val list = (settle(history.transactions2) as UiState.Success).data
        assertEquals("CANCELLED", list.first { it.transactionId == sent.transactionId }.transactionStatus)
    }
}
