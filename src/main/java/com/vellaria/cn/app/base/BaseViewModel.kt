/*
 * Holds player state that the app's screens share. It reads stored profile, session and language
 * values from SecurePrefs, calls ApiRepository inside viewModelScope, and publishes results
 * through LiveData fields and one Compose state that the UI observes. Several fetches also write
 * their result into SecurePrefs, and later checks such as sign-up bonus eligibility read those
 * stored values rather than the LiveData. The balance path starts at getAccountWalletList, which
 * gathers wallet balances into three running Double fields and then formats them for display. The
 * four lateinit dependencies must be assigned before any method that touches them runs.
 */
package com.vellaria.cn.app.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.VipConfig
import com.vellaria.cn.app.data.models.Wallet
import com.vellaria.cn.app.data.models.WalletList
import com.vellaria.cn.app.data.models.request.WaitingBonusesRequest
import com.vellaria.cn.app.data.models.request.WithdrawalInitializationParameters
import com.vellaria.cn.app.data.models.request.WithdrawalInitializationRequest
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.AccountWalletList
import com.vellaria.cn.app.data.models.response.Bonus
import com.vellaria.cn.app.data.models.response.CMSExternalWalletList
import com.vellaria.cn.app.data.models.response.CmsExternalWallet
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.CmsPromotionsList
import com.vellaria.cn.app.data.models.response.FeatureToggle
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.GameProviders
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.MobileResource
import com.vellaria.cn.app.data.models.response.PlayerFinances
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.PlayerPromotionsList
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.ProductList
import com.vellaria.cn.app.data.models.response.ProgressiveJackpotItem
import com.vellaria.cn.app.data.models.response.PromotionDetailsBanner
import com.vellaria.cn.app.data.models.response.PromotionsViaPage
import com.vellaria.cn.app.data.models.response.QuickDepositInfo
import com.vellaria.cn.app.data.models.response.QuickDepositSnackBar
import com.vellaria.cn.app.data.models.response.RecentGame
import com.vellaria.cn.app.data.models.response.SignUpBonus
import com.vellaria.cn.app.data.models.response.VipLevelMappings
import com.vellaria.cn.app.data.models.response.WaitingBonus
import com.vellaria.cn.app.data.models.response.WaitingBonuses
import com.vellaria.cn.app.data.models.response.WithdrawalInitiation
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import com.vellaria.cn.app.utils.Utils
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import common.normalizeUrl
import app.store.entity.LoggedInUser
import logging.AppLogger
import mapper.CmsCategoryMapper
import network.ApiResult
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import app.repository.LoggedInUserRepository
import app.repository.PromotionsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Abstract, so each screen's view model extends it and inherits the same player, wallet and
 * promotion state. Only apiRepository arrives through the constructor; the other dependencies are
 * assigned after construction.
 */
abstract class BaseViewModel(
    val apiRepository: ApiRepository
) : ViewModel() {

    /**
     * Nearly every getter reads this. Touching it or any of the three repositories below before
     * assignment throws UninitializedPropertyAccessException, so construction alone is not enough.
     */
    lateinit var preference: SecurePrefs
    lateinit var playerLobbyRepository: PlayerLobbyRepository
    lateinit var playerPromotionRepository: PromotionsRepository
    lateinit var loggedInUserRepository: LoggedInUserRepository

    private val _showProgress = MutableLiveData<Boolean>()
    private val _cmsWallets = MutableLiveData<List<CmsExternalWallet>>()
    private val _cmsWalletsResult = MutableLiveData<OneTimeValue<List<CmsExternalWallet>>>()
    private val _loading = MutableLiveData<Boolean>()
    /**
     * Compose state rather than LiveData, so composables read it directly.
     * updateCentralWalletBalances first fills it with the stored total text, and
     * getAccountWalletList then replaces it with the freshly summed total.
     */
    private val _balanceState = mutableStateOf<String?>(null)
    private val _balanceDisplay = MutableLiveData<String?>()
    private val _nonWithdrawableDisplay = MutableLiveData<String?>()
    private val _walletBalanceMap = MutableLiveData<Map<String, Pair<String, String>>>()
    private val _walletBalanceMapResult = MutableLiveData<OneTimeValue<Map<String, Pair<String, String>>>>()
    private val _displayAmount = MutableLiveData<String?>()
    private val _walletsResult = MutableLiveData<UiState<List<Wallet>>>()
    private val _totalBalanceDisplay = MutableLiveData<String?>()
    private val _moneyBalanceDisplay = MutableLiveData<String?>()
    private val _depositResult = MutableLiveData<OneTimeValue<UiState<Pair<String, String>>>>()
    private val _gameLaunchResult = MutableLiveData<UiState<Pair<OneTimeValue<String>, String>>>()
    private val _playerFinances = MutableLiveData<UiState<PlayerFinances>>()
    private val _depositSuccessEvent = MutableLiveData<OneTimeValue<Unit>>()
    private val _waitingBonusesResult = MutableLiveData<UiState<WaitingBonuses>>()
    private val _signUpBonusResult = MutableLiveData<UiState<SignUpBonus>>()
    private val _signUpBonusEligible = MutableLiveData<Boolean>()
    private val _playerPromotions = MutableLiveData<UiState<List<PlayerPromotions>>>()
    private val _playerPromotionIds = MutableLiveData<List<Int?>?>()
    private val _cmsPromotionIds = MutableLiveData<List<Int?>?>()
    private val _quickDepositInfo = MutableLiveData<UiState<QuickDepositInfo>>()
    private val _quickDepositSnackBar = MutableLiveData<UiState<QuickDepositSnackBar>>()
    private val _quickDepositVisible = MutableLiveData<Boolean>()
    private val _recentGames = MutableLiveData<UiState<List<RecentGame>>>()
    private val _promotionsViaPage = MutableLiveData<UiState<PromotionsViaPage>>()
    private val _vipConfig = MutableLiveData<UiState<VipConfig>>()
    private val _loginLogo = MutableLiveData<String?>()
    /**
     * Nullable so that clearWithdrawalInitiation can publish null once a result has been handled;
     * observers of withdrawalInitiationResult must accept null.
     */
    private val _withdrawalInitiation = MutableLiveData<OneTimeValue<UiState<WithdrawalInitiation>>?>()
    /**
     * Public and mutable, unlike the other state fields. unreadMessageCount writes 0 first and
     * then the fetched count.
     */
    val unreadMessages = MutableLiveData<Int>()
    private var walletBalanceCache: Map<String, Pair<String, String>> = LinkedHashMap()

    /**
     * Running sums across wallets for one getAccountWalletList pass. updateCentralWalletBalances
     * resets all three to zero before adding, so the central wallet must be handled first in any
     * pass that should start from zero.
     */
    private var totalBalance: Double = 0.0
    private var netBalance: Double = 0.0
    private var nonWithdrawableBalance: Double = 0.0

    val loading: LiveData<Boolean> get() = _loading
    val balanceState: MutableState<String?> get() = _balanceState
    val balanceDisplay: LiveData<String?> get() = _balanceDisplay
    val nonWithdrawableDisplay: LiveData<String?> get() = _nonWithdrawableDisplay
    val moneyBalanceDisplay: LiveData<String?> get() = _moneyBalanceDisplay
    val depositResult: LiveData<OneTimeValue<UiState<Pair<String, String>>>> get() = _depositResult
    val gameLaunchResult: LiveData<UiState<Pair<OneTimeValue<String>, String>>> get() = _gameLaunchResult
    val playerFinancesState: LiveData<UiState<PlayerFinances>> get() = _playerFinances
    val depositSuccessEvent: LiveData<OneTimeValue<Unit>> get() = _depositSuccessEvent
    val waitingBonusesResult: LiveData<UiState<WaitingBonuses>> get() = _waitingBonusesResult
    val signUpBonusResult: LiveData<UiState<SignUpBonus>> get() = _signUpBonusResult
    val signUpBonusEligible: LiveData<Boolean> get() = _signUpBonusEligible
    val playerPromotionsState: LiveData<UiState<List<PlayerPromotions>>> get() = _playerPromotions
    val playerPromotionIds: LiveData<List<Int?>?> get() = _playerPromotionIds
    val cmsPromotionIds: LiveData<List<Int?>?> get() = _cmsPromotionIds
    val recentGames: LiveData<UiState<List<RecentGame>>> get() = _recentGames
    val vipConfigState: LiveData<UiState<VipConfig>> get() = _vipConfig
    val loginLogo: LiveData<String?> get() = _loginLogo
    val withdrawalInitiationResult: LiveData<OneTimeValue<UiState<WithdrawalInitiation>>?> get() = _withdrawalInitiation

    /**
     * The currency comes from Utils.currencyForLocale, applied to the stored language and the
     * profile currency. Any result other than ApiResult.Success yields null.
     */
    suspend fun getProgressiveJackpots(): List<ProgressiveJackpotItem>? {
        val currency = Utils.currencyForLocale(getLanguage(), getCurrency())
        val sessionId = getStoredSessionId()

        return when (val result = apiRepository.getProgressiveJackpots(currency, sessionId)) {
            is ApiResult.Success -> result.data.progressiveJackpots
            else -> null
        }
    }

    /**
     * The stored portal id is the session id sent with jackpot and withdrawal requests.
     */
    fun getStoredSessionId(): String {
        return preference.getPortalId()
    }

    fun getLanguage(): String {
        return preference.getLanguageCode()
    }

    /**
     * Falls back to an empty string when no profile is stored, so formatting and API calls receive
     * an empty currency instead of null.
     */
    fun getCurrency(): String {
        return preference.getProfile()?.currency ?: ""
    }

    suspend fun getCmsPromotions(): CmsPromotionsList? {
        val language = getLanguage()
        val currency = getCurrency()

        return when (val result = apiRepository.getCmsPromotions(language, currency)) {
            is ApiResult.Success -> result.data
            else -> null
        }
    }

    /**
     * Keeps the CMS bonuses whose id, compared as text, appears among the waiting bonuses'
     * bonusIncentiveId values, then drops repeated ids. Example: CMS ids 5, 7, 7, 9 against
     * waiting ids 7, 9 give the bonuses with ids 7 and 9. A null CMS list gives null. A null
     * waiting list gives an empty list, because the contains check is never true.
     */
    private fun matchBonusesToWaiting(
        cmsBonuses: List<Bonus>?,
        waitingBonuses: List<WaitingBonus>?
    ) = cmsBonuses?.filter { cmsBonus ->
        waitingBonuses?.map { it.bonusIncentiveId.toString() }?.contains(cmsBonus.id.toString()) == true
    }?.distinctBy { it.id }

    /**
     * Works only from stored values, so it reflects the last getPlayerFinances, waiting bonus and
     * sign-up bonus fetches. Missing finances count as zero deposits. Example: zero deposits,
     * three waiting bonuses and two CMS bonuses that both match give true. The same counts with
     * only one match give false.
     */
    private fun isSignUpBonusEligible(): Boolean {
        val totalSuccessfulDeposits = preference.getPlayerFinances()?.totalSuccessfulDeposits ?: 0
        val storedWaitingBonuses = preference.getWaitingBonuses()?.waitingBonuses
        val storedCmsBonuses = preference.getSignUpBonus()?.bonus
        val storedWaitingBonusesCount = storedWaitingBonuses?.size ?: 0
        val storedCmsBonusesCount = storedCmsBonuses?.size ?: 0

        val matchedBonuses = matchBonusesToWaiting(storedCmsBonuses, storedWaitingBonuses)
        return totalSuccessfulDeposits == 0 &&
                storedWaitingBonusesCount >= 2 &&
                storedCmsBonusesCount >= 2 &&
                matchedBonuses != null &&
                matchedBonuses.size >= 2
    }

    suspend fun getPlayerPromotions(): PlayerPromotionsList? {
        val language = getLanguage()
        return when (val result = apiRepository.getPlayerPromotions(language)) {
            is ApiResult.Success -> result.data
            else -> null
        }
    }

    /**
     * Retrieves a stored player promotion by its promotion id.
     */
    fun getPlayerPromotionById(promotionId: Int?): PlayerPromotions? {
        // The mapper runs only when the repository returns an entry; otherwise the method returns
        // null.
        val category = playerPromotionRepository.getPromotionById(promotionId)
        // Map and return the PlayerPromotion from the stored entry if available
        return category?.let { CmsCategoryMapper.toPlayerPromotions(it) }
    }

    /**
     * The repository write runs in viewModelScope, so the call returns before the write completes
     * and the caller gets no result.
     */
    fun updateMfaPromptDisplay(username: String, mfaPromptDisplay: Boolean) {
        viewModelScope.launch {
            loggedInUserRepository.updateLoginState(username, mfaPromptDisplay)
        }
    }

    fun getPlayerRegion(): String? = preference.getUsername()

    /**
     * Fetches the CMS promotions and the player's promotions, keeps the CMS promotions the
     * player has, stores their categories and promotions in the repository and publishes
     * the stored list, or an error if either request failed or nothing was stored.
     */
    fun getPlayerPromotionsList() {
        viewModelScope.launch {
            // Set promotions loading state
            _playerPromotions.value = UiState.Loading(true)
            // Both requests start before either is awaited, so they run at the same time. Each
            // helper turns any non-success result into null.
            val cmsPromotionsDeferred = async { getCmsPromotions() }
            val playerPromotionsDeferred = async { getPlayerPromotions() }
            val cmsPromotionList = cmsPromotionsDeferred.await()
            val apiPlayerPromotionsList = playerPromotionsDeferred.await()

            // Stored categories and promotions are cleared before the null check. A failed fetch
            // therefore leaves the repository empty as well as publishing Error.
            playerPromotionRepository.deleteAllCategories()
            playerPromotionRepository.clearPromotions()
            if (cmsPromotionList == null || apiPlayerPromotionsList == null) {
                _playerPromotions.value = UiState.Error()
                return@launch
            }

            // Ids of all promotions the player has
            val allPlayerPromotionsId =
                apiPlayerPromotionsList.promotions?.map { it.promotionId }
            // Distinct ids of all CMS promotions
            val allCmsPromotionsId =
                cmsPromotionList.promos?.distinctBy { it.promotionId }
                    ?.map { it.promotionId }
            // The id lists are published before matching, so observers get them even when no
            // promotion ends up stored. The CMS ids are de-duplicated but the player ids are not.
            _playerPromotionIds.value = allPlayerPromotionsId
            _cmsPromotionIds.value = allCmsPromotionsId
            // Keeps the CMS promotions the player has, one per promotionId. Example: CMS ids 1, 2,
            // 2, 4 with player ids 2, 4, 6 keep one entry for 2 and one for 4.
            val matchingCmsPromotions =
                cmsPromotionList.promos?.filter { cmsPromo ->
                    allPlayerPromotionsId != null && allPlayerPromotionsId.contains(cmsPromo.promotionId)
                }?.distinctBy { it.promotionId }

            // Each kept promotion resolves its categories to stored row ids, inserting categories
            // as needed, and is then attached to the player's matching promotion. The result entry
            // is null where no player promotion matches.
            val promotionsWithCategories = matchingCmsPromotions?.map { cmsPromo ->
                val categoryIds = mutableListOf<Long>()
                val playerPromo =
                    apiPlayerPromotionsList.promotions?.firstOrNull {
                        cmsPromo.promotionId == it.promotionId
                    }
                // Categories are looked up by name, and a null name is searched as an empty
                // string. Among the stored rows with that name, one whose mapped form equals the
                // CMS category is reused by id; otherwise a new row is inserted. Two categories
                // that share a name but differ in other fields therefore get separate rows.
                cmsPromo.categories?.forEach { category ->
                    val storedCategories =
                        playerPromotionRepository.getCategoriesByName(category.name ?: "")
                    if (storedCategories.isEmpty()) {
                        categoryIds.add(
                            playerPromotionRepository.insertCategory(
                                CmsCategoryMapper.toCategoryEntity(category)
                            )
                        )
                    } else {
                        val storedCategory = storedCategories.firstOrNull {
                            category == CmsCategoryMapper.toCmsPromotionsCategory(it)
                        }
                        if (storedCategory == null) {
                            categoryIds.add(
                                playerPromotionRepository.insertCategory(
                                    CmsCategoryMapper.toCategoryEntity(category)
                                )
                            )
                        } else {
                            // A matched row with a null id adds nothing, so that promotion ends up
                            // with fewer category ids.
                            storedCategory.id?.let { categoryIds.add(it.toLong()) }
                        }
                    }
                }
                // This mutates the CMS promotion object itself, so attachCmsPromotion receives it
                // with the category ids already set.
                cmsPromo.categoryIds = categoryIds
                playerPromo?.let {
                    CmsCategoryMapper.attachCmsPromotion(it, cmsPromo)
                }
            }
            // Null entries, from CMS promotions with no matching player promotion, are dropped
            // before saving.
            playerPromotionRepository.savePromotions(promotionsWithCategories?.filterNotNull())

            // The published list is read back from the repository, not taken from the mapped list
            // above.
            val repositoryPlayerPromotions =
                playerPromotionRepository.getPlayerPromotions()

            // Only an empty stored list is reported as an error; a null list is published as an
            // empty Success.
            if (repositoryPlayerPromotions != null && repositoryPlayerPromotions.isEmpty()) {
                _playerPromotions.value = UiState.Error()
            } else {
                _playerPromotions.value = UiState.Success(repositoryPlayerPromotions.orEmpty())
            }
        }
    }

    /**
     * On success the sign-up bonus is also stored, so isSignUpBonusEligible can read it later. A
     * failure leaves the previously stored value in place and returns null.
     */
    suspend fun getWaitingBonusesFromCmsAfterLogin(): SignUpBonus? {
        val response = apiRepository.getSignUpBonus()
        if (response is ApiResult.Success) {
            preference.setSignUpBonus(response.data)
            return response.data
        }
        return null
    }

    /**
     * Uses the shared waitingBonusesRequest. Success is stored in preferences before it is
     * returned; a failure keeps the old stored value and returns null.
     */
    suspend fun getWaitingBonusesFromCtAfterLogin(): WaitingBonuses? {
        val response = apiRepository.getWaitingBonuses(waitingBonusesRequest())
        if (response is ApiResult.Success) {
            preference.setWaitingBonuses(response.data)
            return response.data
        }
        return null
    }

    /**
     * The waiting bonus request is awaited before the CMS request starts, so the two run one after
     * the other. Eligibility needs at least two waiting bonuses, at least two CMS bonuses and at
     * least two matches between them. Unlike isSignUpBonusEligible, it ignores the deposit count
     * and uses the fresh results, which both helpers have also stored.
     */
    fun getSignUpBonusDetailsAfterLogin() {
        viewModelScope.launch {
            val waitingBonusFromCTDeferred = async { getWaitingBonusesFromCtAfterLogin() }
            val waitingBonuses = waitingBonusFromCTDeferred.await()
            val waitingBonusFromCmsDeferred = async { getWaitingBonusesFromCmsAfterLogin() }
            val signUpBonus = waitingBonusFromCmsDeferred.await()

            val waitingBonusList = waitingBonuses?.waitingBonuses
            val cmsBonusList = signUpBonus?.bonus
            val matchedBonuses = matchBonusesToWaiting(cmsBonusList, waitingBonusList)
            _signUpBonusEligible.value = waitingBonusList != null &&
                    waitingBonusList.size >= 2 &&
                    cmsBonusList != null &&
                    cmsBonusList.size >= 2 &&
                    matchedBonuses != null &&
                    matchedBonuses.size >= 2
        }
    }

    /**
     * Publishes the stored loginIcon, or null when no login logo is stored.
     */
    fun getStoredLoginLogo() {
        viewModelScope.launch {
            val loginLogoData = preference.getLoginLogo()
            _loginLogo.value = loginLogoData?.loginIcon
        }
    }

    //TOTAL BALANCE
    fun getAccountWalletList() {
        // _loading brackets the whole pass. The CMS wallet list is fetched and stored, but the
        // balances below come only from the fixed central wallet entry.
        viewModelScope.launch {
            _loading.value = true

            val deferredCmsWalletList = async { getCmsWalletList() }
            val cmsWalletList = deferredCmsWalletList.await()
            preference.setCmsWalletList(cmsWalletList)

            // "14000" is the id of the central wallet
            val wallets = listOf(
                CmsExternalWallet("14000", "Central Wallet")
            )

            // All balance requests start together, and awaitAll keeps their order, so zip pairs
            // each wallet with its own result. Any entry that is not the central wallet gets null.
            val balances = wallets.map { wallet ->
                if (wallet.id == "14000") {
                    async { getCentralAccountWalletList() }
                } else {
                    async { null }
                }
            }.awaitAll()

            wallets.zip(balances).forEach { pair ->
                if (pair.first.id == "14000") {
                    applyCentralWalletBalance(pair)
                } else {
                    applyCmsWalletBalance(pair)
                }
            }

            // The total text is stored so that the next pass can show it through
            // getStoredTotalBalance while it recomputes. A null formatting result is stored as an
            // empty string.
            val totalBalanceText = Utils.formatMoney(totalBalance, getCurrency())
            preference.setTotalBalance(totalBalanceText ?: "")

            _balanceState.value = Utils.formatMoney(
                totalBalance, getCurrency(), false, "###,##0.00"
            )
            // The net balance is recomputed from the totals and floored at zero. Example: a total
            // of 125.00 with 30.00 non-withdrawable gives 95.00. A total of 20.00 with 30.00
            // non-withdrawable gives 0.00, and the non-withdrawable text is capped at the total,
            // so it shows 20.00.
            netBalance = totalBalance - nonWithdrawableBalance
            netBalance = if (netBalance < 0.0) 0.0 else netBalance
            _nonWithdrawableDisplay.value = Utils.formatMoney(
                if (nonWithdrawableBalance > totalBalance) totalBalance else nonWithdrawableBalance,
                getCurrency(), false, "###,##0.00"
            )
            // Falls back to the text 0.00 if formatting returns null.
            _balanceDisplay.value = Utils.formatMoney(
                netBalance, getCurrency(), false, "###,##0.00"
            ) ?: "0.00"
            _loading.value = false
        }
    }

    /**
     * A failure whose error code is SystemUnderMaintenance becomes a list flagged isMaintenance.
     * This lets callers tell maintenance apart from every other failure, which gives null.
     */
    internal suspend fun getCentralAccountWalletList(): AccountWalletList? =
        when (val accountWallets = apiRepository.getAccountWallets()) {
            is ApiResult.Success -> accountWallets.data
            is ApiResult.Failure -> {
                if (accountWallets.error?.code == "SystemUnderMaintenance") {
                    AccountWalletList(isMaintenance = true)
                } else null
            }

            else -> null
        }

    internal suspend fun getCmsWalletList(): CMSExternalWalletList? =
        when (val accountWallets = apiRepository.getCMSExternalWallets()) {
            is ApiResult.Success -> accountWallets.data
            else -> null
        }

    /**
     * A null list only zeroes the money and total displays and leaves the three running sums as
     * the previous pass left them, so the texts formatted afterwards show those older sums. A
     * maintenance list marks the wallet text as Maintenance and also skips the sums.
     */
    private fun applyCentralWalletBalance(pair: Pair<CmsExternalWallet, AccountWalletList?>) {
        val (_, accountList) = pair

        if (accountList == null) {
            resetBalanceDisplay()
            return
        }

        if (accountList.isMaintenance == true) {
            _totalBalanceDisplay.value = "Maintenance"
            pair.first.balance = "Maintenance"
            return
        }

        updateCentralWalletBalances(pair)
    }

    /**
     * Shows the stored total while it recomputes, then resets the three running sums. Only the
     * Money, BonusMoney and NonWithdrawableBalance account types feed the figures used below.
     */
    private fun updateCentralWalletBalances(pair: Pair<CmsExternalWallet, AccountWalletList?>) {
        _balanceState.value = getStoredTotalBalance()
        _balanceDisplay.value = ""
        _nonWithdrawableDisplay.value = ""
        totalBalance = 0.0
        netBalance = 0.0
        nonWithdrawableBalance = 0.0

        val wallet = pair.first
        val accountList = pair.second ?: return
        val accounts = accountList.accounts ?: return

        val moneyAccounts = accounts.filter { it.accountType == "Money" }
        val moneyBalance = moneyAccounts.sumOf { it.balance ?: 0.0 }
        moneyAccounts.sumOf { it.lockedamount ?: 0.0 }

        val bonusAccounts = accounts.filter { it.accountType == "BonusMoney" }
        val bonusBalance = bonusAccounts.sumOf { it.balance ?: 0.0 }
        val bonusLocked = bonusAccounts.sumOf { it.lockedamount ?: 0.0 }

        val withdrawAccounts =
            accounts.filter { it.accountType == "WithdrawableBalance" }
        withdrawAccounts.sumOf { it.balance ?: 0.0 }
        withdrawAccounts.sumOf { it.lockedamount ?: 0.0 }

        val nonWithdrawAccounts =
            accounts.filter { it.accountType == "NonWithdrawableBalance" }
        val nonWithdrawBal = nonWithdrawAccounts.sumOf { it.balance ?: 0.0 }
        nonWithdrawAccounts.sumOf { it.lockedamount ?: 0.0 }

        // Locked bonus counts toward the total, but locked money does not. Example: money 100,
        // bonus 20, locked bonus 5 and non-withdrawable 30 give a total of 125 and a net of 95. A
        // negative net is added as zero.
        val totalBal = (bonusBalance + moneyBalance) + bonusLocked
        val netBal = totalBal - nonWithdrawBal

        // The money and total texts use Utils.formatMoney's default arguments. The
        // non-withdrawable text uses the same pattern call as getAccountWalletList, which
        // overwrites it after the loop.
        _moneyBalanceDisplay.value = Utils.formatMoney(moneyBalance, getCurrency())
        _totalBalanceDisplay.value = Utils.formatMoney(totalBal, getCurrency())
        _nonWithdrawableDisplay.value =
            Utils.formatMoney(nonWithdrawBal, getCurrency(), false, "###,##0.00")

        totalBalance += totalBal
        netBalance += if (netBal < 0) 0.0 else netBal
        nonWithdrawableBalance += nonWithdrawBal

        // The wallet's balance text is the formatted total just published, which is null if
        // formatting returned null.
        wallet.balance = _totalBalanceDisplay.value
    }

    /**
     * For a wallet other than the central one, a null list fills only the displays that are still
     * null with the text 0.00, instead of zeroing them. A maintenance list marks only that wallet.
     */
    private fun applyCmsWalletBalance(pair: Pair<CmsExternalWallet, AccountWalletList?>) {
        val (_, accountList) = pair

        if (accountList == null) {
            resetBalanceDefaults()
            return
        }

        if (accountList.isMaintenance == true) {
            pair.first.balance = "Maintenance"
            return
        }

        updateCmsWalletBalances(pair)
    }

    private fun updateCmsWalletBalances(pair: Pair<CmsExternalWallet, AccountWalletList?>) {
        val wallet = pair.first
        val accountList = pair.second ?: return
        val accounts = accountList.accounts ?: return

        val moneyAccounts = accounts.filter { it.accountType == "Money" }
        val moneyAmount = moneyAccounts.sumOf { it.balance ?: 0.0 }
        moneyAccounts.sumOf { it.lockedamount ?: 0.0 }

        val bonusAccounts = accounts.filter { it.accountType == "BonusMoney" }
        val bonusAmount = bonusAccounts.sumOf { it.balance ?: 0.0 }
        val bonusLocked = bonusAccounts.sumOf { it.lockedamount ?: 0.0 }

        // Both the bonus balance and the locked bonus count as non-withdrawable here. Example:
        // money 50, bonus 10 and locked bonus 5 give a total of 65 and a net of 50, and add 15 to
        // the non-withdrawable sum.
        val bonusAmountTotal = bonusAmount + bonusLocked
        val total = moneyAmount + bonusAmountTotal
        val netBal = total - bonusAmountTotal

        totalBalance += total
        netBalance += if (netBal < 0) 0.0 else netBal
        nonWithdrawableBalance += bonusAmountTotal

        wallet.balance = Utils.formatMoney(total, getCurrency())
    }

    /**
     * Formats zero with the current currency, so the text matches what formatMoney produces
     * elsewhere.
     */
    private fun resetBalanceDisplay() {
        _moneyBalanceDisplay.value = Utils.formatMoney(0.0, getCurrency())
        _totalBalanceDisplay.value = Utils.formatMoney(0.0, getCurrency())
    }

    fun getStoredTotalBalance(): String = preference.getTotalBalance()

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    /**
     * Keeps any value already shown and fills only nulls. The balance and non-withdrawable texts
     * copy the balance state, so all three match whenever the balance state was already set.
     */
    private fun resetBalanceDefaults() {
        _balanceState.value = _balanceState.value ?: "0.00"
        _balanceDisplay.value = _balanceState.value ?: "0.00"
        _nonWithdrawableDisplay.value = _balanceState.value ?: "0.00"

        _moneyBalanceDisplay.value = _moneyBalanceDisplay.value ?: "0.00"
        _totalBalanceDisplay.value = _totalBalanceDisplay.value ?: "0.00"
        _displayAmount.value = _displayAmount.value ?: "0.00"
    }

    /**
     * Every waiting bonus fetch builds its request here, so a change here affects both the
     * after-login fetch and getWaitingBonusesFromCT.
     */
    fun waitingBonusesRequest() = WaitingBonusesRequest(null, null, 1, null)

    /**
     * The request carries the normalized base URL together with the stored language and session
     * id. Any result other than ApiResult.Success publishes an Error wrapped in OneTimeValue.
     */
    fun withdrawalInitiation() {
        viewModelScope.launch {
            val result = apiRepository.initiateWithdrawal(
                WithdrawalInitializationRequest(
                    normalizeUrl(getBaseUrl()),
                    WithdrawalInitializationParameters(
                        getLanguage(),
                        getStoredSessionId(),
                    )
                )
            )

            if (result is ApiResult.Success) {
                _withdrawalInitiation.value = OneTimeValue(UiState.Success(result.data))
            } else {
                _withdrawalInitiation.value = OneTimeValue(UiState.Error())
            }
        }
    }

    fun clearWithdrawalInitiation() {
        _withdrawalInitiation.value = null
    }

    /**
     * Returns the stored CMS promotion categories, or null if they cannot be read.
     */
    fun getAllPromotionCategories(): List<CmsPromotionsCategory>? {
        // Any exception from the repository read is caught and reported as null.
        return try {
            playerPromotionRepository.getCmsCategories()
        } catch (e: Exception) {
            null
        }
    }

    fun savePlayerRelationshipData(data: PlayerRelationshipData?) =
        preference.setPlayerRelationshipData(data)

    fun getPlayerRelationshipData(): PlayerRelationshipData? = preference.getPlayerRelationshipData()

    fun saveUsername(username: String?) = preference.setUsername(username)

    fun getAuthToken(): String? = preference.getAccessToken()

    fun updateVisitorAndRequestIdFirstLoginDate(
        username: String,
        visitorId: String,
        requestId: String,
        fingerprintFirstLoginDate: String,
    ) {
        // The credentials are saved in viewModelScope, so the call returns before the write
        // completes.
        viewModelScope.launch {
            loggedInUserRepository.saveCredentials(
                username,
                visitorId,
                requestId,
                fingerprintFirstLoginDate,
            )
        }
    }

    /**
     * Retrieves the stored username from preferences.
     */
    fun getUsername(): String? = preference.getUsername()

    /**
     * Stores whether the one-time password prompt should be shown for the given username.
     */
    fun rememberUsername(username: String, shouldShow: Boolean) {
        preference.setShouldShowOtpFirstTime(username, shouldShow)
    }

    /**
     * Loading is published before the coroutine starts. Both requests run at the same time. The
     * loyalty result is stored, or null on failure, and then read back, so the VIP config is
     * published only when a loyalty value is stored. Example: an HttpError 403 gives
     * ForbiddenError, any other HTTP code gives UnknownError, a network error gives NetworkError,
     * and other results give ApiError.
     */
    fun getVipConfig() {
        _vipConfig.value = UiState.Loading(true)
        viewModelScope.launch {

            val deferredLoyalty = async { apiRepository.getLoyalty() }
            val deferredVipConfig = async { apiRepository.getVipConfig() }

            val loyaltyResultVal = deferredLoyalty.await()
            val vipConfigResult = deferredVipConfig.await()

            when (loyaltyResultVal) {
                is ApiResult.Success -> preference.setLoyalty(loyaltyResultVal.data)
                else -> preference.setLoyalty(null)
            }

            if (preference.getLoyalty() != null) {
                _vipConfig.value = when (vipConfigResult) {
                    is ApiResult.Success -> UiState.Success(vipConfigResult.data)
                    is ApiResult.NetworkError -> UiState.Error(error = "NetworkError")
                    is ApiResult.HttpError -> if (vipConfigResult.code == 403) UiState.Error(
                        error = "ForbiddenError"
                    ) else UiState.Error(
                        error = "UnknownError"
                    )

                    else -> UiState.Error(error = "ApiError")
                }
            } else {
                _vipConfig.value = UiState.Error()
            }
        }
    }

    fun getVipLevelMappings(): VipLevelMappings? = preference.getVipLevelMappings()

    fun getWaitingBonusesFromCT() {
        viewModelScope.launch {
            val bonusReq = waitingBonusesRequest()
            // Success is stored before it is published, so isSignUpBonusEligible sees the new
            // list. A failure keeps the stored list and publishes Error.
            when (val response = apiRepository.getWaitingBonuses(bonusReq)) {
                is ApiResult.Success -> {
                    preference.setWaitingBonuses(response.data)
                    _waitingBonusesResult.value = UiState.Success(response.data)
                }

                else -> {
                    _waitingBonusesResult.value = UiState.Error()
                }
            }
        }
    }

    fun getWaitingBonusesFromCMS() {
        viewModelScope.launch {
            // Observers receive Loading(true), then Loading(false), then the outcome, in that
            // order.
            _signUpBonusResult.value = UiState.Loading(true)
            val response = apiRepository.getSignUpBonus()
            _signUpBonusResult.value = UiState.Loading(false)
            when (response) {
                is ApiResult.Success -> {
                    preference.setSignUpBonus(response.data)
                    _signUpBonusResult.value = UiState.Success(response.data)
                }

                is ApiResult.Failure -> {
                    // The failure code is turned into text and published as the error code.
                    _signUpBonusResult.value = UiState.Error(errorCode = response.code.toString())
                }

                else -> {
                    _signUpBonusResult.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Retrieves the stored waiting bonuses from preferences.
     *
     * @return The stored [WaitingBonuses] object, or null if no bonuses are stored.
     */
    fun getWaitingBonuses(): WaitingBonuses? = preference.getWaitingBonuses()

    /**
     * Saves the provided waiting bonuses to preferences.
     *
     * @param bonuses The [WaitingBonuses] object to be saved.
     */
    fun saveWaitingBonuses(bonuses: WaitingBonuses) = preference.setWaitingBonuses(bonuses)

    fun setAccountHolderName(holderName: String) = preference.setBankAccountHolderName(holderName)

    fun getLoggedInUserToken(username: String): String =
        loggedInUserRepository.getAccessToken(username)

    /**
     * Returns the refresh token stored for the username.
     */
    fun getStoredUserDetail(username: String): String =
        loggedInUserRepository.getRefreshToken(username)

    fun hasLoggedInUser(username: String): Boolean = loggedInUserRepository.isLoggedIn(username)

    /**
     * Answers from loggedInUserRepository.isPinSet for the username.
     */
    fun isUserRemembered(username: String): Boolean = loggedInUserRepository.isPinSet(username)

    fun insertUserToLoggedInUser(loggedInUserEntity: LoggedInUser) {
        viewModelScope.launch {
            loggedInUserRepository.saveUser(loggedInUserEntity)
        }
    }

    fun featureToggle(): FeatureToggle? = preference.getFeatureToggle()

    fun helpUrl(): String = preference.getMobileResource()?.helpUrlCN ?: ""

    fun isLoggedIn(): Boolean = preference.isLoggedIn()

    /**
     * Answers from the stored show-OTP-first-time flag for the username, the same flag that
     * rememberUsername writes.
     */
    fun isUsernameSaved(username: String): Boolean = preference.shouldShowOtpFirstTime(username)

    /**
     * The installed version is a fixed string. When no server version is stored, that string is
     * compared with itself. Otherwise an update is required only when Utils.compareVersions
     * returns 1 for the server version against the installed one.
     */
    fun isAppUpdateRequired(): Boolean {
        val installedVersion = "1.6.526"
        val serverVersion =
            preference.getMobileResource()?.currentVersionCN ?: installedVersion
        return Utils.compareVersions(serverVersion, installedVersion) == 1
    }

    fun getPreLogin(): PreLogin? = preference.getPreLogin()

    /**
     * Builds the list in banner order. A banner with a promotion id is added only when that id is
     * stored as a player promotion and passes isPromotionBannerValidToBeShown; later banners with
     * an id already added are skipped. A banner without an id is copied into a new
     * PlayerPromotions unless it is empty, and such banners are never de-duplicated.
     */
    fun bannersToPromotions(
        promotionsFromBanner: List<PromotionDetailsBanner>?
    ): List<PlayerPromotions> {
        val merged = mutableListOf<PlayerPromotions>()

        promotionsFromBanner?.forEach { banner ->
            val bannerId = banner.promotionId

            // Skip banners whose promotion was already added
            if (merged.any { it.promotionId == bannerId && bannerId != null }) {
                return@forEach
            }

            if (bannerId != null) {
                val validatedPromotion = getPlayerPromotionById(bannerId)
                if (validatedPromotion != null && validatedPromotion.isPromotionBannerValidToBeShown()) {
                    merged.add(validatedPromotion)
                }
            } else if (!banner.isEmpty()) {
                merged.add(
                    PlayerPromotions(
                        subtext1 = banner.subtext1,
                        heroBannerImage = banner.heroBannerImage,
                        promoBadge = banner.promoBadge,
                        headline = banner.headline,
                        launchType = banner.launchType,
                        gameId = banner.gameId,
                        name = banner.name,
                        parameters = banner.parameters
                    )
                )
            }
        }

        return merged
    }

    /**
     * On success, a player who is eligible for the sign-up bonus, with showQuickDeposit set, fires
     * depositSuccessEvent and gets Loading instead of a URL. Otherwise, outside the hosted page, a
     * web method other than POST or GET gives Error. In the remaining case the redirect URL is
     * built from the parameters, and buildUrl gets true only for a GET outside the hosted page. A
     * Failure carries its error code.
     */
    fun deposit(showQuickDeposit: Boolean = true, showHostedPage: Boolean = false) {
        viewModelScope.launch {
            val response = apiRepository.requestDeposit(showHostedPage = showHostedPage)
            _depositResult.value = when (response) {
                is ApiResult.Success -> {
                    val data = response.data
                    val isEligible = isSignUpBonusEligible()

                    if (isEligible && showQuickDeposit) {
                        _depositSuccessEvent.value = OneTimeValue(Unit)
                        OneTimeValue(UiState.Loading())
                    } else if (!showHostedPage && !listOf("POST", "GET").contains(data.webMethod)) {
                        OneTimeValue(UiState.Error())
                    } else if (isSignUpBonusEligible() && showQuickDeposit) {
                        _depositSuccessEvent.value = OneTimeValue(Unit)
                        OneTimeValue(UiState.Loading())
                    } else {
                        OneTimeValue(
                            UiState.Success(
                                Utils.buildUrl(
                                    data.redirectUrl,
                                    data.parameters,
                                    !showHostedPage && data.webMethod == "GET"
                                )
                            )
                        )
                    }
                }

                is ApiResult.Failure -> OneTimeValue(UiState.Error(errorCode = response.error?.code))
                else -> OneTimeValue(UiState.Error())
            }
        }
    }

    fun getRestrictedProducts(): Map<String, ProductList>? = preference.getRestrictedProducts()

    /** The view models read the restricted products and the currency under these names. */
    val productLists: Map<String, ProductList>? get() = getRestrictedProducts()

    /**
     * JvmName gives the getter the JVM name currencyCode, so it does not clash with the
     * getCurrency() function's signature.
     */
    @get:JvmName("currencyCode")
    val currency: String get() = getCurrency()

    fun startKenoLottoGame(productName: String, params: Map<String, String>? = emptyMap()) {
        viewModelScope.launch {
            // A null params map is sent as an empty map. The redirect URL is joined to the trimmed
            // base URL, and String.replace swaps every en-US occurrence for the stored language.
            when (val result = apiRepository.launchProduct(productName, params ?: emptyMap())) {
                is ApiResult.Success -> {
                    // Replace language in url
                    val strongUrl = (getBaseUrl() + result.data.redirectUrl).replace(
                        "en-US",
                        getLanguage()
                    )
                    AppLogger.log("START GAME NON CASINO -> $strongUrl")
                    // Only the URL is wrapped in OneTimeValue; the product name is passed bare
                    // alongside it.
                    _gameLaunchResult.value = UiState.Success(Pair(OneTimeValue(strongUrl), productName))
                }

                else -> {
                    _gameLaunchResult.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Open, so subclasses can override it. It drops a single trailing slash so that redirect paths
     * can be appended; a URL ending in two slashes keeps one.
     */
    open fun getBaseUrl(): String {
        val newUrl = preference.getUrl()
        return if (newUrl.endsWith("/")) newUrl.dropLast(1) else newUrl
    }

    val apiBaseUrl: String get() = getBaseUrl()

    fun getMobileResource(): MobileResource? = preference.getMobileResource()

    /**
     * Takes the first game the repository returns for the id. An empty result throws inside the
     * try and yields null.
     */
    fun getGameById(id: String?): Game? {
        return try {
            playerLobbyRepository.getGamesByName(id)[0]
        } catch (e: Exception) {
            null
        }
    }

    fun clearLobbyData() {
        playerLobbyRepository.clearAll()
    }

    fun setGameProviders(providers: GameProviders?) = preference.setGameProviders(providers)

    fun getAccountProfile(): AccountProfile? = preference.getProfile()

    val playerId get() = getAccountProfile()?.playerId

    fun getLoyalty(): Loyalty? = preference.getLoyalty()

    fun getWalletList(): WalletList? = preference.getNonSeamlessExternalWalletList()

    fun getStoredPlayerFinances(): PlayerFinances? = preference.getPlayerFinances()

    suspend fun retrievePromotionsViaPage(page: String?): PromotionsViaPage? {
        val pageValue = page ?: "home"
        val language = getLanguage()
        val currency = getCurrency()

        return when (val response = apiRepository.getPromotionsFiltered(pageValue, language, currency)) {
            is ApiResult.Success -> response.data
            else -> null
        }
    }

    /**
     * The restricted lists for the current currency are read before launch. A game is dropped when
     * its product name, with spaces removed and lowercased in the root locale, is in nonCasino;
     * for example, Lucky Draw is checked as luckydraw. A game is also dropped when its product
     * type is a game category and its unchanged product name is in casino.
     */
    fun getRecentlyPlayedGames() {
        val excludedNames: List<String>? =
            getRestrictedProducts()?.get(getCurrency())?.nonCasino
        val restrictedCasinos: List<String>? =
            getRestrictedProducts()?.get(getCurrency())?.casino

        _recentGames.value = UiState.Loading(true)

        viewModelScope.launch {
            val response = apiRepository.getRecentGames(getLanguage())
            // Loading(false) is published before the outcome, so observers see three values in
            // order.
            _recentGames.value = UiState.Loading(false)

            when (response) {
                is ApiResult.Success -> {

                    val filteredGames = response.data.recentAndPromotedGames?.filter {
                        val gameName = it.productName?.replace(" ", "")?.lowercase(Locale.ROOT)
                        !(excludedNames?.contains(gameName) == true)
                    }?.filter {
                        val productTypeName = it.productTypeName

                        !(productTypeName != null && Utils.run { productTypeName.isGameCategory() } &&
                                restrictedCasinos?.contains(it.productName) == true)
                    }
                    _recentGames.value = UiState.Success(filteredGames ?: emptyList())
                }

                else -> {
                    _recentGames.value = UiState.Error()
                }
            }
        }
    }

    fun unreadMessageCount() {
        // The count is reset to 0 synchronously, then replaced by the fetched recordCount. A
        // missing count or a failed call leaves it at 0.
        unreadMessages.value = 0
        viewModelScope.launch {
            when (val response = apiRepository.getUnreadMessageCount()) {
                is ApiResult.Success -> {
                    unreadMessages.value = response.data.recordCount ?: 0
                }

                else -> unreadMessages.value = 0
            }
        }
    }

    fun getPlayerFinances() {
        viewModelScope.launch {
            when (val response = apiRepository.getPlayerFinance()) {
                is ApiResult.Success -> {
                    preference.setPlayerFinances(response.data)
                    _playerFinances.value = UiState.Success(response.data)
                }

                else -> {
                    // A failure clears the stored finances, which makes isSignUpBonusEligible
                    // treat the deposit count as zero.
                    preference.setPlayerFinances(null)
                    _playerFinances.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, with no coroutine. For each game, the jackpots whose id appears
     * in the game's progressiveJackpots are matched. The highest matched value and the
     * increasePerSecond of the first jackpot with that value are written onto the game. Example:
     * matched values 300 and 500 store 500 and that jackpot's rate.
     */
    fun updateProgressiveJackpots(jackpotList: List<ProgressiveJackpotItem>) {
        val updatedGames = playerLobbyRepository.getAllGames().map { game ->
            val matchingJackpots = jackpotList.filter { jackpotItem ->
                (game.progressiveJackpots ?: emptyList()).contains(jackpotItem.jackpotId)
            }

            if (matchingJackpots.isNotEmpty()) {
                // A null value among the matches throws inside maxOf and is caught, which leaves
                // the highest value null. The rate lookup then takes the first matched jackpot
                // whose value is null.
                val highestJackpotValue =
                    try {
                        matchingJackpots.maxOf { it.value!! }
                    } catch (e: Exception) {
                        null
                    }
                val increasePerSecond =
                    try {
                        matchingJackpots.firstOrNull { it.value == highestJackpotValue }?.increasePerSecond
                    } catch (e: Exception) {
                        null
                    }

                // Update game fields
                game.highestProgressiveJackpotValue = highestJackpotValue
                game.increasePerSecond = increasePerSecond.toString()
            }

            game
        }

        // Every game with an id is written back, including games with no match, and their current
        // fields are sent as text.
        updatedGames.forEach { game ->
            game.id?.let { id ->
                playerLobbyRepository.updateProgressiveJackpot(
                    game.highestProgressiveJackpotValue.toString(),
                    game.increasePerSecond.toString(),
                    id
                )
            }
        }
    }
}
