package com.vellaria.cn.app

import mapper.CmsCategoryMapper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.VipConfig
import com.vellaria.cn.app.data.models.VipPopupMessage
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.AccountWalletList
import com.vellaria.cn.app.data.models.response.CMSExternalWalletList
import com.vellaria.cn.app.data.models.response.CmsExternalWallet
import com.vellaria.cn.app.data.models.response.ComtradeExternalWalletList
import com.vellaria.cn.app.data.models.response.FeatureToggle
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.RemContents
import com.vellaria.cn.app.data.models.response.VipLevelMappings
import com.vellaria.cn.app.data.models.response.Widget
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.data.models.response.QuickDepositInfo
import com.vellaria.cn.app.data.models.response.QuickDepositSnackBar
import com.vellaria.cn.app.data.models.response.RemNormalViewType
import com.vellaria.cn.app.data.models.response.RemOfflineSnackbarViewType
import com.vellaria.cn.app.data.models.response.SetupTypeRemEmpty
import com.vellaria.cn.app.data.models.response.SetupTypeRemOnboardingBanner
import com.vellaria.cn.app.data.models.response.SetupViewType
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.utils.Utils
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import app.repository.PromotionsRepository
import app.repository.UserTappedRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * The view model shared by MainActivity, the cashier and game activities and the lobby headers:
 * profile, loyalty and relationship data from the preferences, wallet balances, deposit requests,
 * the promo widget, the VIP popup and the top and bottom snackbars. The graph builds it with its
 * constructor and injects nothing afterwards.
 */
class MainActivityViewModel(
    private val preference: SecurePrefs,
    private val apiRepository: ApiRepository,
    private val playerLobbyRepository: PlayerLobbyRepository,
    private val playerPromotionRepository: PromotionsRepository,
    private val userTappedRepository: UserTappedRepository
) : ViewModel() {

    private val _depositLiveData = MutableLiveData<OneTimeValue<UiState<Pair<String, String>>>>()
    private val _depositCompletedLiveData = MutableLiveData<OneTimeValue<Unit>>()
    private val _mainBalanceLiveData = MutableLiveData<String>()
    private val _widgetLiveData = MutableLiveData<UiState<Widget>>()
    private val _quickDepositInfoLiveData = MutableLiveData<OneTimeValue<UiState<QuickDepositInfo>>>()
    private val _quickDepositSnackBarLiveData = MutableLiveData<OneTimeValue<UiState<QuickDepositSnackBar>>>()
    private val _remindersLiveData = MutableLiveData<OneTimeValue<UiState<List<Pair<String, Int>>>>>()
    private val _promotionsLiveData = MutableLiveData<OneTimeValue<UiState<SetupViewType>>>()
    private var promptEnabled = true
    private val _popupMessageLiveData = MutableLiveData<OneTimeValue<UiState<VipPopupMessage>>>()
    private val popupMessage = mutableStateOf<Triple<PopUpSheetEvent, String, String?>?>(null)
    private val quickDepositSnackBar = mutableStateOf<Triple<PopUpSheetEvent, String, String?>?>(null)

    val depositLiveData: LiveData<OneTimeValue<UiState<Pair<String, String>>>> get() = _depositLiveData
    val depositCompletedLiveData: LiveData<OneTimeValue<Unit>> get() = _depositCompletedLiveData
    val headerTextLiveData: LiveData<String> = MutableLiveData()

    private val realPlayUrlLiveData = MutableLiveData<String>()

    /** The game URL while it is played for real money; the game bar offers its balance refresh only then. */
    fun realPlayUrl(): MutableLiveData<String> = realPlayUrlLiveData
    val widgetLiveData: LiveData<UiState<Widget>> get() = _widgetLiveData
    val quickDepositInfoLiveData: LiveData<OneTimeValue<UiState<QuickDepositInfo>>> get() = _quickDepositInfoLiveData
    val quickDepositSnackBarLiveData: LiveData<OneTimeValue<UiState<QuickDepositSnackBar>>> get() = _quickDepositSnackBarLiveData
    val remindersLiveData: LiveData<OneTimeValue<UiState<List<Pair<String, Int>>>>> get() = _remindersLiveData

    /** The relationship manager's view for the shell: onboarding banner, offline snackbar, chat status or none. */
    val promotionsLiveData: LiveData<OneTimeValue<UiState<SetupViewType>>> get() = _promotionsLiveData

    /** True while a deposit could not be fetched; the shell shows a snackbar until it is reset. */
    val processingState: MutableState<Boolean> = mutableStateOf(false)
    val popupMessageLiveData: LiveData<OneTimeValue<UiState<VipPopupMessage>>> get() = _popupMessageLiveData
    val liveChatDialog: MutableState<Boolean> = mutableStateOf(false)

    /** All product wallets are held in the central wallet, so each product shows its balance. */
    val mainBalanceLiveData: LiveData<String> get() = _mainBalanceLiveData
    val sportsbookBalanceLiveData: LiveData<String> get() = _mainBalanceLiveData
    val liveCasinoBalanceLiveData: LiveData<String> get() = _mainBalanceLiveData
    val lotteryBalanceLiveData: LiveData<String> get() = _mainBalanceLiveData
    val opusBalanceLiveData: LiveData<String> get() = _mainBalanceLiveData
    val gameLauncherBalanceLiveData: LiveData<String> get() = _mainBalanceLiveData

    val accountProfile: AccountProfile? get() = preference.getProfile()
    val loyalty: Loyalty? get() = preference.getLoyalty()
    val vipLevelMappings: VipLevelMappings? get() = preference.getVipLevelMappings()
    val playerRelationshipData: PlayerRelationshipData? get() = preference.getPlayerRelationshipData()

    /** The site's base URL without a trailing slash, so paths that start with "/" can follow it. */
    val normalizedBaseUrl: String get() = preference.getUrl().trimEnd('/')

    @JvmName("depositLiveDataOf")
    fun getDepositLiveData() = depositLiveData

    @JvmName("depositCompletedLiveDataOf")
    fun getDepositCompletedLiveData() = depositCompletedLiveData

    @JvmName("accountProfileOf")
    fun getAccountProfile() = accountProfile

    @JvmName("vipLevelMappingsOf")
    fun getVipLevelMappings() = vipLevelMappings

    @JvmName("normalizedBaseUrlOf")
    fun getNormalizedBaseUrl() = normalizedBaseUrl

    fun imageBaseUrl(): String = normalizedBaseUrl

    @JvmName("widgetLiveDataOf")
    fun getWidgetLiveData() = widgetLiveData

    @JvmName("popupMessageLiveDataOf")
    fun getPopupMessageLiveData() = popupMessageLiveData

    @JvmName("quickDepositInfoLiveDataOf")
    fun getQuickDepositInfoLiveData() = quickDepositInfoLiveData

    @JvmName("quickDepositSnackBarLiveDataOf")
    fun getQuickDepositSnackBarLiveData() = quickDepositSnackBarLiveData

    @JvmName("remindersLiveDataOf")
    fun getRemindersLiveData() = remindersLiveData

    @JvmName("promotionsLiveDataOf")
    fun getPromotionsLiveData() = promotionsLiveData

    @JvmName("processingStateOf")
    fun getProcessingState() = processingState

    fun isSessionValid(): Boolean = preference.isLoggedIn()

    fun setPromptEnabled(enabled: Boolean) {
        promptEnabled = enabled
    }

    fun getFeatureToggle(): FeatureToggle? = preference.getFeatureToggle()

    /** True when a relationship manager looks after the player. */
    fun isPlayerActive(): Boolean = preference.hasVipManager()

    fun setRelationshipFlag(appClosed: Boolean) = preference.setAppClosed(appClosed)

    fun setPromoFlag(show: Boolean) = preference.setShouldShowAppWidget(show)

    fun setOfflineDismissed(dismissed: Boolean) = preference.setRemOfflineDismissed(dismissed)

    fun getPopupMessage(): State<Triple<PopUpSheetEvent, String, String?>?> = popupMessage

    fun getQuickDepositSnackBar(): State<Triple<PopUpSheetEvent, String, String?>?> = quickDepositSnackBar

    fun showSnackBar(position: SnackBarPosition, state: PopUpSheetEvent, title: String, description: String?) {
        snackBarOf(position).value = Triple(state, title, description)
    }

    fun dismissSnackBar(position: SnackBarPosition) {
        snackBarOf(position).value = null
    }

    private fun snackBarOf(position: SnackBarPosition) =
        if (position == SnackBarPosition.TOP) popupMessage else quickDepositSnackBar

    fun getPlayerPromotions(promotionId: String): PlayerPromotions? =
        playerPromotionRepository.getPromotionById(promotionId.toIntOrNull())?.let(CmsCategoryMapper::toPlayerPromotions)

    /** The stored categories of a promotion, whose ids are kept comma-separated. */
    fun getPromotionCategories(promotionId: Int): List<CmsPromotionsCategory> =
        playerPromotionRepository.getPromotionById(promotionId)?.categories.orEmpty()
            .split(",").mapNotNull { id -> id.trim().takeIf { it.isNotEmpty() } }
            .mapNotNull { playerPromotionRepository.getCategoryById(it)?.let(CmsCategoryMapper::toCmsPromotionsCategory) }

    fun findGame(id: String): Game? =
        playerLobbyRepository.getAllGames().firstOrNull { it.id?.toString() == id || it.externalId == id }

    /**
     * Requests a deposit page. From the lobby, a player who can still take a sign-up bonus is sent
     * to the bonus choice first (depositCompletedLiveData); otherwise the page's URL and
     * parameters arrive through depositLiveData.
     */
    fun deposit(isFromLobby: Boolean = true, showLoader: Boolean = true) {
        if (showLoader) _depositLiveData.value = OneTimeValue(UiState.Loading(true))
        viewModelScope.launch {
            _depositLiveData.value = when (val response = apiRepository.requestDeposit()) {
                is ApiResult.Success -> {
                    val data = response.data
                    if (isFromLobby && isSignUpBonusEligible()) {
                        _depositCompletedLiveData.value = OneTimeValue(Unit)
                        OneTimeValue(UiState.Loading())
                    } else {
                        OneTimeValue(UiState.Success(Utils.buildUrl(data.redirectUrl,
                            data.parameters?.mapValues { it.value ?: "" }, data.webMethod == "GET")))
                    }
                }
                is ApiResult.Failure -> OneTimeValue(UiState.Error(errorCode = response.error?.code))
                else -> {
                    processingState.value = true
                    OneTimeValue(UiState.Error())
                }
            }
        }
    }

    fun clearDepositResult() {
        _depositLiveData.value = null
    }

    /** No deposit yet and at least two waiting bonuses that the CMS also offers. */
    private fun isSignUpBonusEligible(): Boolean {
        val waitingIds = preference.getWaitingBonuses()?.waitingBonuses.orEmpty().map { it.bonusIncentiveId.toString() }
        val offered = preference.getSignUpBonus()?.bonus.orEmpty().filter { waitingIds.contains(it.id.toString()) }
        return (preference.getPlayerFinances()?.totalSuccessfulDeposits ?: 0) == 0 &&
                offered.distinctBy { it.id }.size >= 2
    }

    /** Loads the central wallet's balance and the external wallet lists. */
    fun loadAccountWallets() {
        viewModelScope.launch {
            try { coroutineScope {
                val cmsWallets = async(block = CmsWalletListJob(this@MainActivityViewModel))
                val central = async(block = CentralAccountWalletListJob(this@MainActivityViewModel)).await()
                preference.setCmsWalletList(cmsWallets.await())
                val total = central.accounts.orEmpty()
                    .filter { it.accountType == "Money" || it.accountType == "BonusMoney" }
                    .sumOf { it.balance + it.lockedamount }
                val text = Utils.formatMoney(total, accountProfile?.currency)
                preference.setTotalBalance(text)
                _mainBalanceLiveData.value = text
            } } catch (e: Exception) {
                _mainBalanceLiveData.value = preference.getTotalBalance()
            }
        }
    }

    /** Refreshes the stored profile and loyalty, then offers the VIP popup for the player's level. */
    fun loadPopups() {
        viewModelScope.launch {
            apiRepository.getAccountProfile().orNull()?.let { preference.setProfile(it) }
            try { coroutineScope {
                val vipConfig = async(block = VipConfigJob(this@MainActivityViewModel))
                val loyalty = async(block = LoyaltyJob(this@MainActivityViewModel)).await()
                preference.setLoyalty(loyalty)
                val level = vipConfig.await().vipLevels?.firstOrNull { it.vipLevel == loyalty.vipLevel }
                val message = apiRepository.getPopupMessages().orNull()?.messages?.firstOrNull()
                // The player's progress to the next level in percent, as the VIP page draws it;
                // a reminder shows only when its trigger range holds it.
                val progress = loyalty.vipPointsInPeriod?.let { points ->
                    loyalty.pointsNeededForNextVipLevel?.takeIf { it > 0 }?.let { (points * 100 / it).toInt() }
                }
                _remindersLiveData.value = OneTimeValue(UiState.Success(level?.statusReminders.orEmpty()
                    .filter { progress != null && progress >= (it.triggerValueMin ?: 0) && progress <= (it.triggerValueMax ?: 100) }
                    .map { Pair(it.toastMessage.orEmpty(), it.toastDuration ?: 0) }))
                if (level != null && message != null) {
                    _popupMessageLiveData.value = OneTimeValue(UiState.Success(VipPopupMessage(message,
                        level.myVipBadgeImage, level.popupBackgroundImage, level.color, level.gradientStart, level.gradientEnd)))
                }
            } } catch (e: Exception) {
                _remindersLiveData.value = OneTimeValue(UiState.Error())
                _popupMessageLiveData.value = OneTimeValue(UiState.Error())
            }
        }
    }

    /** Loads the loyalty into the preferences when none is stored or when forced. */
    fun loadLoyalty(force: Boolean) {
        if (!force && loyalty != null) return
        viewModelScope.launch {
            apiRepository.getLoyalty().orNull()?.let { preference.setLoyalty(it) }
        }
    }

    fun loadWidget() {
        viewModelScope.launch {
            _widgetLiveData.value = apiRepository.getWidget().orNull()?.let { UiState.Success(it) } ?: UiState.Error()
        }
    }

    /** Whether the quick deposit sheet is on for this player, and whether it is the first time. */
    fun quickDeposit() {
        viewModelScope.launch {
            _quickDepositInfoLiveData.value = OneTimeValue(
                apiRepository.getQuickDepositInfo().orNull()?.let { UiState.Success(it) } ?: UiState.Error())
        }
    }

    fun loadQuickDepositSnackBar() {
        viewModelScope.launch {
            _quickDepositSnackBarLiveData.value = OneTimeValue(
                apiRepository.getQuickDepositSnackBar().orNull()?.let { UiState.Success(it) } ?: UiState.Error())
        }
    }

    fun refreshBalances() = loadAccountWallets()

    /**
     * Loads the player's relationship manager and the Rem texts. A manager not seen before gives the
     * onboarding banner; an inactive one the offline snackbar (once, until the prompt is enabled
     * again and unless it was dismissed); an active one the chat status; no manager nothing.
     */
    fun requestPrompt() {
        viewModelScope.launch {
            val relationship = apiRepository.getPlayerRelationship().orNull()
            if (relationship == null) {
                _promotionsLiveData.value = OneTimeValue(UiState.Error())
                return@launch
            }
            val contents = apiRepository.getRemContents().orNull()
            preference.setPlayerRelationshipData(relationship)
            val view: SetupViewType = when {
                relationship.dateRelManagerAssignedToPlayer == null -> SetupTypeRemEmpty()
                relationship.remProfileId != preference.getRemProfileId() -> {
                    preference.setRemProfileId(relationship.remProfileId)
                    SetupTypeRemOnboardingBanner(relationship, contents)
                }
                relationship.profileActive != true && promptEnabled && !preference.isRemOfflineDismissed() -> {
                    promptEnabled = false
                    RemOfflineSnackbarViewType(contents, relationship.nickname)
                }
                else -> RemNormalViewType(RemChatStatus(relationship.profileActive == true, relationship.remProfileId, contents))
            }
            _promotionsLiveData.value = OneTimeValue(UiState.Success(view))
        }
    }

    private suspend fun getCentralAccountWalletList(): AccountWalletList = apiRepository.getAccountWallets().data()

    private suspend fun getCmsWalletList(): CMSExternalWalletList = apiRepository.getCMSExternalWallets().data()

    private suspend fun getComtradeWalletList(): ComtradeExternalWalletList = apiRepository.getComtradeExternalWallets().data()

    private suspend fun getExternalAccountWalletList(wallet: CmsExternalWallet): AccountWalletList =
        apiRepository.getWalletsForProduct(wallet.id ?: "").data()

    private suspend fun getLoyalty(): Loyalty = apiRepository.getLoyalty().data()

    private suspend fun getVipConfig(): VipConfig = apiRepository.getVipConfig().data()

    private suspend fun getRemContents(): RemContents = apiRepository.getRemContents().data()

    /** The body of a successful answer; any other answer ends the job that asked with an exception. */
    private fun <T> ApiResult<T, ApiError>.data(): T = when (this) {
        is ApiResult.Success -> data
        is ApiResult.Error -> throw throwable
        is ApiResult.Failure -> throw IllegalStateException("HTTP $code")
    }

    private fun <T> ApiResult<T, ApiError>.orNull(): T? = (this as? ApiResult.Success<T>)?.data

    /** Entry points for the coroutine blocks (*Job) that run the private loaders. */
    companion object {
        suspend fun callGetCentralAccountWalletList(model: MainActivityViewModel) = model.getCentralAccountWalletList()
        suspend fun callGetCmsWalletList(model: MainActivityViewModel) = model.getCmsWalletList()
        suspend fun callGetComtradeWalletList(model: MainActivityViewModel) = model.getComtradeWalletList()
        suspend fun callGetExternalAccountWalletList(model: MainActivityViewModel, wallet: CmsExternalWallet) =
            model.getExternalAccountWalletList(wallet)
        suspend fun callGetLoyalty(model: MainActivityViewModel) = model.getLoyalty()
        suspend fun callGetVipConfig(model: MainActivityViewModel) = model.getVipConfig()
        suspend fun callGetRemContents(model: MainActivityViewModel) = model.getRemContents()
    }
}
