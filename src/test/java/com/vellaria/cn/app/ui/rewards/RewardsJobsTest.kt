package com.vellaria.cn.app.ui.rewards

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.analytics2.ApiUrls
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import app.viewmodel.rewards.MyBonusViewModelFactory
import app.viewmodel.rewards.MyRebatesViewModelFactory
import app.viewmodel.rewards.MyRewardsViewModelFactory
import com.vellaria.cn.app.R
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph
import java.util.Calendar

/** The rewards screen's pages (my rewards, my bonus and rebates) on their view models, built as the graph builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsJobsTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var repository: ApiRepository
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        // As LoginViewModel does after a log-in.
        prefs.setLoyalty((runBlocking { repository.getLoyalty() } as ApiResult.Success).data)
    }

    @After
    fun tearDown() = backend.stop()

    private fun <T : BaseViewModel> injected(model: T): T = model.also { BaseViewModelInjector.injectPreferences(it, prefs) }

    private fun <T> settle(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is UiState.Loading) return value
            Thread.sleep(20)
        }
        return data.value
    }

    /** The date pickers' MM/dd/yyyy text for today plus [days]. */
    private fun day(days: Int) = Utils.formatDateMillis(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.timeInMillis)

    @Test
    fun pointsFieldChecksTheBalanceAndShowsTheCashAtTheRate() {
        val model = injected(MyRewardsViewModelFactory.create(repository))
        model.loadVipLevel()
        val loyalty = (settle(model.loyalty) as UiState.Success).data
        val points = mutableStateOf("")
        val amount = mutableStateOf("-")
        val remaining = mutableStateOf("-")
        val field = PointsInputHandler(model, points, amount, remaining,
            mutableDoubleStateOf(loyalty.redemptionRate!!), mutableDoubleStateOf(loyalty.pointsBalance!!))

        field("2000")
        assertEquals(Pair(PopUpSheetMode.Expanded, R.string.error_insufficient_points), model.pointsValidationLiveData.value)
        field("0")
        assertEquals(Pair(PopUpSheetMode.Expanded, R.string.error_points_greater_than_zero), model.pointsValidationLiveData.value)
        field("500")
        assertEquals(Pair(PopUpSheetMode.Hidden, null), model.pointsValidationLiveData.value)
        assertEquals("50.00", amount.value)
        assertEquals("1000", remaining.value)

        RedeemClickHandler(null, model, points)()
        assertEquals(UiState.Success(Unit), settle(model.redeemResultLiveData))
        assertEquals(1000.0, (runBlocking { repository.getLoyalty() } as ApiResult.Success).data.pointsBalance!!, 0.001)
    }

    @Test
    fun bonusAndRebatesListTheDatesRangeWithStatusLabels() {
        val bonus = injected(MyBonusViewModelFactory.create(repository))
        val rebates = injected(MyRebatesViewModelFactory.create(repository))
        bonus.loadBonus(day(-12), day(0))
        rebates.loadRebates(day(-1), day(0))

        val bonusList = (settle(bonus.bonusStateLiveData) as UiState.Success).data
        assertEquals(listOf("周末红利"), bonusList.map { it.bonusFriendlyName })
        assertEquals(context.getString(R.string.bonus_status_active), ApiUrls.getBonusStatusLabels(context)[bonusList[0].status])
        val rebateList = (settle(rebates.bonusHistory) as UiState.Success).data
        assertEquals(listOf(19.2), rebateList.map { it.bonusAwarded })
        assertEquals(context.getString(R.string.bonus_status_redeemed), ApiUrls.getBonusStatusLabels(context)[rebateList[0].status])
    }
}
