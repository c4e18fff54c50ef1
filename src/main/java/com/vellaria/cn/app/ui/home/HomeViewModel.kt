/*
 * Loads the home screen's sections and publishes each one as a UiState in its own MutableLiveData,
 * which the screen reads through read-only getters. loadProductsMaintenance is the main entry
 * point: it waits for the maintenance data, then starts the sports, live casino, casino, provider,
 * eSports and keno loads, each in its own coroutine on viewModelScope. Those results can arrive in
 * any order. Hero banners, promotions and announcements are loaded by separate calls. The
 * remaining methods pass tap flags, versions and promotion counts through to the tap repository,
 * stored preferences and the promotion repository.
 */
package com.vellaria.cn.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.Announcements
import com.vellaria.cn.app.data.models.response.CasinoResponse
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.KenoLotto
import com.vellaria.cn.app.data.models.response.MFeedMatch
import com.vellaria.cn.app.data.models.response.MFeeds
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.ProductMaintenance
import com.vellaria.cn.app.data.models.response.PromotionsViaPage
import com.vellaria.cn.app.data.models.response.SportsPageContent
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoGameProviders
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithThreeRows
import com.vellaria.cn.app.data.models.response.ViewTypeHomeESportsProduct as ViewTypeESports
import com.vellaria.cn.app.data.models.response.LiveCasinoFilterWithTwoRowsSection as ViewTypeLiveCasino
import com.vellaria.cn.app.data.models.response.SportsFeedsViewType as ViewTypeMFeeds
import com.vellaria.cn.app.data.models.response.SportsEventBannerViewType as ViewTypeWorldCupBanner
import com.vellaria.cn.app.data.models.response.WorldCupBanner
import app.store.entity.UserTappedEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.repository.FeedMatchRepository
import app.repository.UserTappedRepository
import app.analytics2.UiState

/**
 * The apiRepository parameter is only passed to the BaseViewModel constructor. The methods below
 * use apiRepository as a property, because a parameter without val cannot be read inside member
 * functions.
 */
class HomeViewModel(
    apiRepository: ApiRepository,
    private val mFeedsRepository: FeedMatchRepository,
    private val userTappedRepository: UserTappedRepository
) : BaseViewModel(apiRepository) {

    /**
     * Unlike the other holders, this one does not wrap its value in UiState. It is set to null
     * when the maintenance request fails.
     */
    private val productMaintenance = MutableLiveData<ProductMaintenance>()
    private val sportsPage = MutableLiveData<UiState<SportsPageContent>>()
    private val liveCasino = MutableLiveData<UiState<ViewTypeLiveCasino>>()
    private val casinoSection = MutableLiveData<UiState<ViewTypeCasinoSectionWithThreeRows>>()
    private val gameProviders = MutableLiveData<UiState<ViewTypeCasinoGameProviders>>()
    private val eSports = MutableLiveData<UiState<ViewTypeESports>>()
    private val keno = MutableLiveData<UiState<KenoLotto>>()
    /**
     * Holds three things: the title of the "sports_products" entry, the mfeeds section with its
     * matches, and the full "sports_products" entry. Both ends of the Triple are null when that
     * entry is missing.
     */
    private val sportsPageTriple =
        MutableLiveData<UiState<Triple<String?, ViewTypeMFeeds, SportsPageContent?>>>()

    /**
     * This holder and the one below are private and writable. They are exposed read-only through
     * playerPromotions and promotionsViaPage.
     */
    private val playerPromotions2  =
        MutableLiveData<UiState<List<PlayerPromotions>>>()
    private val promotionsViaPage2  =
        MutableLiveData<UiState<PromotionsViaPage>>()


    /**
     * Only ever receives a Success. It is written only when the sports page contains a
     * "sports_event_banner" entry, so otherwise observers get no value at all.
     */
    private val worldCupBanner = MutableLiveData<UiState<ViewTypeWorldCupBanner>>()

    /**
     * Marks sportsPage as loading, and writes sportsPage again only on failure. A successful load
     * is published to worldCupBanner and sportsPageTriple instead.
     */
    private fun loadSportsPageContent() {
        viewModelScope.launch {
            sportsPage.value = UiState.Loading(true)
            when (val response = apiRepository.getSportsPage()) {
                is ApiResult.Success -> {
                    val sportsPageParam = response.data.sportsPage
                    // A null or empty page counts as an error. The return ends the coroutine, so
                    // worldCupBanner and sportsPageTriple keep whatever they held before.
                    if (sportsPageParam.isNullOrEmpty()) {
                        sportsPage.value = (UiState.Error())
                        return@launch
                    }
                    // find takes the first entry with this viewType, and its fields are copied one
                    // by one into a WorldCupBanner.
                    val eSportsContent =
                        sportsPageParam.find { it.viewType == "sports_event_banner" }
                    if (eSportsContent != null) {
                        worldCupBanner.value = (UiState.Success(
                            ViewTypeWorldCupBanner(
                                title = eSportsContent.title,
                                eventBanner = WorldCupBanner(
                                    name = eSportsContent.name,
                                    maintenanceName = eSportsContent.maintenanceName,
                                    parameters = eSportsContent.parameters,
                                    type = eSportsContent.type,
                                    replacementBanner = eSportsContent.replacementBanner,
                                    countdownBanner = eSportsContent.countdownBanner,
                                    countdownDatetime = eSportsContent.countdownDatetime
                                )
                            )
                        ))
                    }
                    // If no entry matches, these lookups give null. The MFeeds built below then
                    // has only null fields, but it is still published.
                    val mFeedContent = sportsPageParam.find { it.viewType == "mfeeds" }
                    val sportsPageProducts =
                        sportsPageParam.find { it.viewType == "sports_products" }

                    // When the entry or its parameters are null, an empty string is passed, so the
                    // feed request is made regardless.
                    val mFeedParams = mFeedContent?.mfeedParameters.orEmpty()
                    val mfeeds = MFeeds(
                        productName = mFeedContent?.name,
                        title = mFeedContent?.title,
                        type = mFeedContent?.type,
                        buttonText = mFeedContent?.buttonText,
                        seeAll = mFeedContent?.seeAll,
                        mFeedParameters = mFeedContent?.mfeedParameters,
                        parameters = mFeedContent?.parameters
                    )


                    // getMFeedMatches suspends this coroutine, so the Triple is published only
                    // after the feed request finishes. mFeedsMatches is null when that request
                    // fails or returns no matches.
                    sportsPageTriple.value = UiState.Success(
                        Triple(
                            sportsPageProducts?.title,
                            ViewTypeMFeeds(
                                title = mFeedContent?.title,
                                mFeeds = mfeeds,
                                mFeedsMatches = getMFeedMatches(mFeedParams)
                            ),
                            sportsPageProducts
                        )
                    )
                }

                else -> {
                    sportsPage.value = (UiState.Error())
                }
            }
        }
    }

    /**
     * Sets Loading first and then either Success or Error. No other path leaves the loading state
     * in place.
     */
    private fun loadLiveCasinoContent() {
        viewModelScope.launch {
            liveCasino.value = UiState.Loading(true)
            when (val response = apiRepository.getLiveCasinoPage()) {
                is ApiResult.Success -> {
                    val liveCasinoContent =
                        response.data.liveCasinoPage?.find { it.viewType == "livecasino_filter_two_rows" }
                    val liveCasinoTableList = liveCasinoContent?.tableList
                    // Success needs both a "livecasino_filter_two_rows" entry and a non-empty
                    // tableList. A matching entry with no tables is treated the same as no entry.
                    if (liveCasinoContent != null && !liveCasinoTableList.isNullOrEmpty()) {
                        // The fourth constructor argument is passed by position as null.
                        liveCasino.value = UiState.Success(
                            ViewTypeLiveCasino(
                                title = liveCasinoContent.title,
                                seeAll = liveCasinoContent.seeAll,
                                products = liveCasinoContent.tableList,
                                null
                            )
                        )
                    } else {
                        liveCasino.value = UiState.Error()
                    }
                }

                else -> {
                    liveCasino.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Publishes the page response unchanged and sets no Loading state first.
     */
    fun loadHeroBanner() {
        viewModelScope.launch {
            when (val response = apiRepository.getPromotionsViaPage()) {
                is ApiResult.Success -> {
                    promotionsViaPage2.value = UiState.Success(response.data)
                }

                else -> {
                    promotionsViaPage2.value = UiState.Error()
                }
            }
        }
    }

    /**
     * takeIf turns an empty list into null. Callers therefore get null both when the request fails
     * and when it returns no matches.
     */
    private suspend fun getMFeedMatches(mFeedParams: String): ArrayList<MFeedMatch>? {
        val response = mFeedsRepository.getFeedMatches(mFeedParams)
        return when (response) {
            is ApiResult.Success -> response.data.takeIf { it.isNotEmpty() }

            else -> null
        }
    }

    // Drops games of excluded products and copies the jackpot values of the matching jackpot games.
    private fun buildCasinoGames(response: CasinoResponse): List<Game>? {
        // The excluded product names are looked up by the current currency. When there is no entry
        // for it, excludedProducts is null and no game is dropped.
        val excludedProducts = productLists?.get(currency)?.casino
        val games = playerLobbyRepository.getGamesByCategory(response.category)
            .filterNot { excludedProducts != null && excludedProducts.contains(it.productName) }
        // Each game is matched by id with a linear search through getAllGames. Example: game 7
        // with jackpot game 7 present copies that game's two values; game 8 with no match gets
        // both fields set to null, overwriting what it held.
        val jackpotGames = playerLobbyRepository.getAllGames()
        val result = games.map { game ->
            val jackpotGame = jackpotGames.find { it.id == game.id }
            game.increasePerSecond = jackpotGame?.increasePerSecond
            game.highestProgressiveJackpotValue = jackpotGame?.highestProgressiveJackpotValue
            game
        }
        // An empty result becomes null, which loadCasinoContent reports as an Error.
        return if (result.isNotEmpty()) result else null
    }

    /**
     * Sets no Loading state. Error covers both a failed request and a game list that is empty
     * after filtering.
     */
    fun loadCasinoContent() {
        viewModelScope.launch {
            when (val response = apiRepository.getCasinoResponse()) {
                is ApiResult.Success -> {
                    val list = buildCasinoGames(response.data)
                    if (list.isNullOrEmpty()) {
                        casinoSection.value = UiState.Error()
                    } else {
                        casinoSection.value = UiState.Success(
                            ViewTypeCasinoSectionWithThreeRows(
                                title = response.data.title,
                                seeAll = response.data.seeAll,
                                category = response.data.category,
                                gameList = list
                            )
                        )
                    }
                }

                else -> {
                    casinoSection.value = UiState.Error()
                }
            }
        }
    }

    fun loadGameProviders() {
        viewModelScope.launch {
            when (val response = apiRepository.getGameProviders()) {
                is ApiResult.Success -> {
                    // Names of providers to hide for the current currency. An empty list hides
                    // nothing.
                    val productList = productLists?.get(currency)?.casino ?: emptyList()
                    // copy replaces only the providers field, filled with a new ArrayList of the
                    // providers that are not excluded. The rest of response.data stays unchanged.
                    val filteredResponse = response.data.copy(
                        providers = response.data.providers
                            ?.filterNot { it.name in productList }
                            ?.toCollection(ArrayList())
                    )
                    // setGameProviders is given the unfiltered response. The bonus-config loop and
                    // the published state below use the filtered list.
                    setGameProviders(response.data)
                    // Each bonus config name is saved together with its provider's name. Example:
                    // provider "A" with names ["x","y"] gives saveConfigBonus("x","A") and then
                    // saveConfigBonus("y","A"). Providers without a name save nothing.
                    filteredResponse.providers?.forEach {
                        it.bonusConfigNames?.forEach { name ->
                            it.name?.let { it1 -> playerLobbyRepository.saveConfigBonus(name, it1) }
                        }
                    }
                    // Error when providers was null or every provider was excluded.
                    if (filteredResponse.providers.isNullOrEmpty()) {
                        gameProviders.value = UiState.Error()
                    } else {
                        gameProviders.value = (
                                UiState.Success(
                                    ViewTypeCasinoGameProviders(
                                        title = response.data.title,
                                        providers = filteredResponse.providers
                                    )
                                )
                                )
                    }
                }

                else -> {
                    gameProviders.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Answered from stored preferences, not from userTappedRepository.
     */
    fun hasUserTappedData(): Boolean {
        return preference.hasUserTapped()
    }

    /**
     * This write and the two updates below are launched without waiting. A read made right after
     * the call may not see the change yet.
     */
    fun insertUserTappedData(userTappedEntity: UserTappedEntity) {
        viewModelScope.launch {
            userTappedRepository.saveUserTapped(userTappedEntity)
        }
    }

    fun updateRemindMeLaterTapped(username: String, remindMeLater: Boolean) {
        viewModelScope.launch {
            userTappedRepository.updateTapped(username, remindMeLater)
        }
    }

    fun updatePrimaryButtonTapped(username: String, remindMeLater: Boolean) {
        viewModelScope.launch {
            userTappedRepository.setTapped(username, remindMeLater)
        }
    }

    /**
     * A null answer from the repository counts as not tapped. isPrimaryButtonTapped and
     * isBannerTapped below do the same.
     */
    fun isRemindMeLaterTapped(username: String): Boolean {
        return userTappedRepository.isTappedCached(username) ?: false
    }
     fun isPrimaryButtonTapped(username: String): Boolean {
        return userTappedRepository.isRewardClaimed(username) ?: false
    }

    /**
     * Counts cached promotions whose iCoreAggregatedBonusStatus is 2 and whose promotionStatus is
     * 1 or 3. Example: status pairs (2,1), (2,3) and (1,1) give 2. A null list gives 0.
     */
    fun countActivePromotions() : Int {
        val active = listOf(2)
        val enable = listOf(1,3)
        val promo = playerPromotionRepository.getPlayerPromotions()?.filter {
            active.contains(it.iCoreAggregatedBonusStatus)
                    && enable.contains(it.promotionStatus)
        } ?: emptyList<PlayerPromotions>().toMutableList()
        return promo.size
    }

    /**
     * Saved as the announcement version, so getSavedVersion returns this value.
     */
    fun saveAppVersion(version: String) {
        preference.setAnnouncementVersion(version)
    }

    fun setOnboardingShown(shown: Boolean) {
        preference.setOnboardingShown(shown)
    }

    fun getSavedVersion(): String? {
        return preference.getAnnouncementVersion()
    }

    private val announcements = MutableLiveData<UiState<Announcements>>()
    fun getAnnouncements(): LiveData<UiState<Announcements>> = announcements
    /**
     * Loading(true) is set on the calling thread before launch, so this must be called on the main
     * thread, where LiveData.setValue is allowed. Observers then see Loading(true), Loading(false)
     * and finally Success or Error.
     */
    fun loadAnnouncements() {
        announcements.value = UiState.Loading(true)
        viewModelScope.launch {
            val response = apiRepository.getAnnouncements()
            announcements.value = UiState.Loading(false)
            when (response) {
                is ApiResult.Success -> {
                    announcements.value = UiState.Success(response.data)
                }

                else -> {
                    announcements.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Copies the title, seeAll and product list from the response into the view type.
     */
    fun loadESportsContent() {
        viewModelScope.launch {
            when (val response = apiRepository.getESportsContent()) {
                is ApiResult.Success -> {
                    eSports.value = UiState.Success(
                        ViewTypeESports(
                            title = response.data.title,
                            seeAll = response.data.seeAll,
                            eSportsProducts = response.data.eSportsProducts
                        )
                    )
                }

                else -> {
                    eSports.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Publishes the response data as it is.
     */
    fun loadKenoLottoContent() {
        viewModelScope.launch {
            when (val response = apiRepository.getKenoLotto()) {
                is ApiResult.Success -> {
                    keno.value = UiState.Success(
                        response.data
                    )
                }

                else -> {
                    keno.value = UiState.Error()
                }
            }
        }
    }

    val playerPromotions: LiveData<UiState<List<PlayerPromotions>>>
        get() = playerPromotions2

    val promotionsViaPage: LiveData<UiState<PromotionsViaPage>>
        get() = promotionsViaPage2

    /**
     * The async block is awaited right away, so the work runs in order inside this one coroutine.
     * The let block returns Unit, so run executes only when retrievePromotionsViaPage("home")
     * returns null. The banners are converted into PlayerPromotions for the Success value.
     */
    fun loadPromotions() {
        viewModelScope.launch {
            playerPromotions2.value = UiState.Loading(true)
            async {
                retrievePromotionsViaPage("home")?.let {
                    playerPromotions2.value =
                        UiState.Success(bannersToPromotions(it.banners))
                } ?: run {
                    playerPromotions2.value = UiState.Error()
                }
            }.await()
        }

    }

    /**
     * The maintenance request finishes and its value is stored before any section load starts.
     * Each load below launches its own coroutine and returns at once, so the six sections finish
     * in no fixed order.
     */
    fun loadProductsMaintenance() {
        viewModelScope.launch {
            when (val response1 = apiRepository.getProductMaintenance()) {
                is ApiResult.Success -> {
                    productMaintenance.value = response1.data
                }
                else -> {
                    productMaintenance.value = null
                }
            }
            loadSportsPageContent()
            loadLiveCasinoContent()
            loadCasinoContent()
            loadGameProviders()
            loadESportsContent()
            loadKenoLottoContent()
        }
    }

    /**
     * Returns the categories the promotion repository holds for this setting number, or null.
     */
    fun getPromotionsByCategory(ticketCategorySettingNumber: Int): List<CmsPromotionsCategory>? {
        return playerPromotionRepository.getCategoriesByType(ticketCategorySettingNumber)
    }

    fun getUserIdentifier(): String? {
        return preference.getUsername()
    }

    /**
     * These getters return the private holders typed as LiveData, so observers cannot write to
     * them.
     */
    fun getCasinoSection(): LiveData<UiState<ViewTypeCasinoSectionWithThreeRows>> = casinoSection
    fun getGameProviders(): LiveData<UiState<ViewTypeCasinoGameProviders>> = gameProviders
    fun getESports(): LiveData<UiState<ViewTypeESports>> = eSports
    fun getKeno(): LiveData<UiState<KenoLotto>> = keno
    fun getLiveCasino(): LiveData<UiState<ViewTypeLiveCasino>> = liveCasino
    fun getSportsPageTriple(): LiveData<UiState<Triple<String?, ViewTypeMFeeds, SportsPageContent?>>> =
        sportsPageTriple

    /**
     * After a failed maintenance request this holds null rather than an Error state.
     */
    fun getProductMaintenance(): LiveData<ProductMaintenance> {
        return productMaintenance
    }

    fun getWorldCup(): LiveData<UiState<ViewTypeWorldCupBanner>> {
        return worldCupBanner
    }

    fun isBannerTapped(username: String): Boolean {
        return userTappedRepository.isTapped(username) ?: false
    }
}
