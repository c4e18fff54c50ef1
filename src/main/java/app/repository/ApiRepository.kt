/*
 * Wraps each backend call the app makes in a suspend function that builds the full URL and, in
 * most cases, a bearer header, then passes them with any body or parameters to ApiService. Each
 * URL is the stored base url from SecurePrefs followed by either a fixed /api/native path or a
 * path from ApiUrls, which is often keyed by language and currency. Those two values are read from
 * SecurePrefs in two ways: the brand and currency fields are fixed when the object is built, while
 * a few methods read the preferences again on each call. The access token is read on every call,
 * so a token stored after login is used from the next request on. Ten methods send no
 * Authorization header; all the others do.
 */
package app.repository

import app.prefs.SecurePrefs
import app.prefs.*
import com.vellaria.cn.app.data.models.request.AddPaymentAccountRequest
import com.vellaria.cn.app.data.models.request.BonusRebatesRequest
import com.vellaria.cn.app.data.models.request.ChangePasswordRequest
import com.vellaria.cn.app.data.models.request.DeclineAllFirstBonusButOneRequest
import com.vellaria.cn.app.data.models.request.DepositRequest
import com.vellaria.cn.app.data.models.request.GameHistoryRequest
import com.vellaria.cn.app.data.models.request.HandleMessageRequest
import com.vellaria.cn.app.data.models.request.ReadMessageRequest
import com.vellaria.cn.app.data.models.request.StartGameRequest
import com.vellaria.cn.app.data.models.request.StartGameRequestV2
import com.vellaria.cn.app.data.models.request.TransactionRequest
import com.vellaria.cn.app.data.models.request.WaitingBonusesRequest
import com.vellaria.cn.app.data.models.request.WithdrawCancelRequest
import com.vellaria.cn.app.data.models.request.WithdrawRequest
import com.vellaria.cn.app.data.models.request.WithdrawRequestCrypto
import com.vellaria.cn.app.data.models.request.WithdrawalInitializationRequest
import com.vellaria.cn.app.data.models.request.registration.CreatePlayerRequestBody
import com.vellaria.cn.app.data.models.request.registration.ValidatePlayerBody
import com.vellaria.cn.app.data.models.response.AccountProfile
import app.api.ApiService
import app.analytics2.ApiUrls
import app.analytics2.PortalRequestParams

/**
 * Holds no mutable state of its own, so one instance can serve many callers; only the two cached
 * fields below depend on when the instance is created.
 */
class ApiRepository(private val api: ApiService, private val preference: SecurePrefs) {
    // Language code and currency are captured once, when the repository is created
    private val brand = preference.languageCode
    /**
     * If no profile is stored at construction time, the cached currency is the empty string for
     * the whole life of this instance, even after a profile is saved later. Methods that must see
     * the current profile read preference.profile again instead of using this field.
     */
    private val currency = preference.profile?.currency.orEmpty()

    /**
     * Sends no Authorization header. The credentials and device values go through
     * PortalRequestParams.loginParams as parameters rather than as a typed request body.
     */
    suspend fun loginExtended(login: String, password: String, deviceFingerprint: String, rememberMe: String, dedicatedPortalId: String, host: String) = api.login(buildUrl("/api/native/v1/login/LoginExtended"), PortalRequestParams.loginParams( login, password, deviceFingerprint, rememberMe, dedicatedPortalId, host))

    /**
     * Passes the current bearer header to ApiService.keepAlive with the logout path; nothing here
     * clears the stored token.
     */
    suspend fun logout() = api.keepAlive(buildUrl("/api/native/v1/logout"),getAuthorizationHeader())

    /**
     * Sends no Authorization header. The email and appKey are wrapped by
     * PortalRequestParams.emailPortalParams.
     */
    suspend fun forgotPassword(email : String, appKey : String) = api.updatePreferences(buildUrl("/api/native/v1/player/forgotpassword"), PortalRequestParams.emailPortalParams(email, appKey))

    suspend fun checkSession() = api.checkSession(buildUrl("/api/native/v1/checksession"), getAuthorizationHeader())

    /**
     * Unlike most methods here, this reads both languageCode and profile currency fresh on each
     * call, so it reflects a profile saved after the repository was created.
     */
    suspend fun getVipConfig() = api.getVipConfig(
        buildUrl(ApiUrls.getVipConfigPath(preference.languageCode, preference.profile?.currency ?: "")),
        getAuthorizationHeader()
    )

    suspend fun getCmsPromotions(productType: String, jurId : String) = api.getCmsPromotions(buildUrl(ApiUrls.getPromotionsPath(productType, jurId)), getAuthorizationHeader())

    /**
     * Uses the cached brand and currency, so a profile that was missing at construction gives an
     * empty currency in this path.
     */
    suspend fun getVipFaqs() = api.getVipFaqs(buildUrl(ApiUrls.getVipFaqPath(brand, currency)), getAuthorizationHeader())

    suspend fun getContactUsMapping() = api.getContactUsMapping(buildUrl(ApiUrls.getChatContactUsPath(brand)), getAuthorizationHeader())

    suspend fun getVipGeneralTerms() = api.getBonusTerms(buildUrl(ApiUrls.getVipTermsPath(brand, currency)), getAuthorizationHeader())

    /**
     * Mixes sources: the language is the cached brand, but the currency is read from the profile
     * at call time.
     */
    suspend fun getContributingGames() = api.getContributingGames(buildUrl(ApiUrls.getMostPlayedGamesPath(brand, preference.profile?.currency ?: "")), getAuthorizationHeader())

    suspend fun getVipLevelMappings() = api.getVipLevelMappings(buildUrl(ApiUrls.getChatVipMappingsPath(brand)), getAuthorizationHeader())

    /**
     * Sends no Authorization header. The caller's language and the cached brand are both passed to
     * the path builder, so the two can differ.
     */
    suspend fun getWelcomeMessage(language : String) = api.getWelcomeMessage(buildUrl(ApiUrls.getWelcomeMessagePath(brand, language)))

    suspend fun getConfiguration() = api.getConfiguration(buildUrl("/api/native/v1/Config"), getAuthorizationHeader())

    suspend fun getPaymentAccounts() = api.getPaymentAccounts(buildUrl("/api/native/v1/paymentaccount"), getAuthorizationHeader())

    suspend fun getHolderNameRegex() = api.getHolderNameRegex(buildUrl(ApiUrls.getHolderNameRegexPath(brand)), getAuthorizationHeader())

    /**
     * The id is appended after a literal slash, e.g. messageId 42 gives the base url plus
     * /api/native/v1/messages/42.
     */
    suspend fun markMessageRead(messageId: Int, request : ReadMessageRequest) = api.markMessageRead(
        buildUrl("/api/native/v1/messages") + "/" + messageId,
        getAuthorizationHeader(),
        request
    )

    /**
     * A null starredProducts is sent as an empty string, so the API call always receives a
     * non-null value; brand is passed as a separate argument, not in the path.
     */
    suspend fun getPlayerLobby(starredProducts: String?) = api.getPlayerLobby(
        buildUrl("/api/native/v2/prodGame/playerlobby"),
        getAuthorizationHeader(),
        brand,
        starredProducts.orEmpty()
    )

    /**
     * The query string is appended by hand, e.g. pageSize 20 and pageNumber 1 give
     * .../messages?pagesize=20&pagenumber=1; no encoding is applied.
     */
    suspend fun getMessages(pageSize: Int, pageNumber: Int) = api.getMessages(
        buildUrl("/api/native/v1/messages") + "?pagesize=$pageSize&pagenumber=$pageNumber",
        getAuthorizationHeader()
    )

    /**
     * Reads languageCode at call time instead of using the cached brand.
     */
    suspend fun getRemContents() = api.getRemContents(buildUrl(ApiUrls.getRemContentsPath(preference.languageCode)), getAuthorizationHeader())

    /**
     * Plain string concatenation: the endpoint is appended as-is, with no slash added or removed,
     * so the stored base url and each path must agree on separators. Every method in this class
     * builds its URL through here.
     */
    fun buildUrl(endpoint: String?) = preference.url + endpoint

    /**
     * Reads the token on each call, so it follows logins and refreshes that happen after
     * construction, unlike brand and currency.
     */
    fun getAuthorizationHeader() = "Bearer " + (preference.accessToken)

    /**
     * Sends no Authorization header.
     */
    suspend fun getBannerNote() = api.getBannerNote(buildUrl(ApiUrls.getRegistrationBannerPath(brand)))

    suspend fun getOfflineBanks() = api.getBankOfflineData(buildUrl("/api/native/v1/banks/offline"), getAuthorizationHeader())

    suspend fun getBankList() = api.getBankList(buildUrl("/api/native/v1/banks"), getAuthorizationHeader())

    suspend fun getPromotionsFiltered(timeSpanFilters: String, promotionCategoryId: String, countryCode: String) = api.getPromotionsPage(
        buildUrl(ApiUrls.getPromotionCarouselPath(timeSpanFilters, promotionCategoryId, countryCode)),
        getAuthorizationHeader()
    )

    suspend fun getAccountProfile() = api.getAccountProfile(buildUrl("/api/native/v1/player"), getAuthorizationHeader())

    suspend fun getCMSExternalWallets() = api.getCmsExternalWallets(
        buildUrl(ApiUrls.getExternalWalletPath(brand, currency)),
        getAuthorizationHeader()
    )

    suspend fun getComtradeExternalWallets() = api.getComtradeExternalWallets(buildUrl("/api/native/v1/wallet/external"), getAuthorizationHeader())

    /**
     * Sends no Authorization header.
     */
    suspend fun getProductMapping() = api.getProductMapping(buildUrl(ApiUrls.getProductMappingPath(brand)))

    suspend fun getPromotionsViaPage() = api.getPromotionsViaPage(
        buildUrl(ApiUrls.getHeroBannerPath(brand, currency)),
        getAuthorizationHeader()
    )

    /**
     * The cached currency goes to the API as a separate argument, not as part of the path.
     */
    suspend fun getMarketingJackpots() = api.getMarketingJackpots(
        buildUrl("/api/native/v1/prodgame/getmarketingjackpots"),
        getAuthorizationHeader(),
        currency
    )

    suspend fun getPlayerPromotions(filter: String) = api.getPlayerPromotions(buildUrl(ApiUrls.getPlayerPromotionsPath(filter)), getAuthorizationHeader())

    /**
     * Sends no Authorization header.
     */
    suspend fun getSplashBackground() = api.getSplashBackground(buildUrl(ApiUrls.getSplashLoadingPath(brand)))

    /**
     * Uses the live languageCode rather than the cached brand.
     */
    suspend fun getWidget() = api.getWidget(buildUrl(ApiUrls.getSplashWidgetPath(preference.languageCode)), getAuthorizationHeader())

    /**
     * Sends no Authorization header. It posts to the same /player path that getAccountProfile and
     * updatePlayer use with a token.
     */
    suspend fun createPlayer(registrationRequestBody: CreatePlayerRequestBody) = api.registerPlayer(buildUrl("/api/native/v1/player"), registrationRequestBody)

    suspend fun getPromotionCategories() = api.getPromotionCategories(
        buildUrl(ApiUrls.getPromotionCategoriesPath(brand, currency)),
        getAuthorizationHeader()
    )

    /**
     * The tag is used twice: once to build the path and once as a separate argument to the API
     * call.
     */
    suspend fun getRecentGames(tag : String) = api.getRecentGames(buildUrl(ApiUrls.getRecentAndPromotedGamesPath(tag)), getAuthorizationHeader(), tag)

    suspend fun getESportsContent() =
        api.getESportsContent(buildUrl(ApiUrls.getHomeEsportsPath(brand, currency)), getAuthorizationHeader())

    suspend fun getLiveCasinoPage() = api.getLiveCasinoPage(
        buildUrl(ApiUrls.getLiveCasinoPath(brand, currency)),
        getAuthorizationHeader()
    )

    suspend fun getSportsPage() =
        api.getSportsPage(buildUrl(ApiUrls.getSportsPath(brand, currency)), getAuthorizationHeader())

    suspend fun getESportsPage() = api.getESportsPage(
        buildUrl(ApiUrls.getEsportsPath(brand, currency)),
        getAuthorizationHeader()
    )

    suspend fun getPokerPage() = api.getPokerPage(
        buildUrl(ApiUrls.getPokerPath(brand, currency)),
        getAuthorizationHeader()
    )

    suspend fun getTCGLocalLottery() =
        api.getTcgLocalLottery(buildUrl(ApiUrls.getKenoLottoTcgPath(brand, currency)), getAuthorizationHeader())

    /**
     * The currency is read from the profile at call time, while the language is the cached brand.
     */
    suspend fun getCasinoCategories() =
        api.getCasinoCategories(buildUrl(ApiUrls.getCasinoCategoriesPath(brand, preference.profile?.currency ?: "")), getAuthorizationHeader())

    suspend fun getCasinoResponseList() =
        api.getCasinoList(buildUrl(ApiUrls.getCasinoPath(brand, currency)), getAuthorizationHeader())

    suspend fun getQuickDepositSnackBar() =
        api.getQuickDepositSnackBar(buildUrl(ApiUrls.getQuickDepositSnackbarPath(brand)), getAuthorizationHeader())

    suspend fun getQuickDepositInfo() = api.getQuickDepositInfo(buildUrl("/api/native/v1/payments/quickdepositinfo"), getAuthorizationHeader())

    /**
     * The currency is read at call time.
     */
    suspend fun getSignUpBonus() = api.getSignUpBonus(
        buildUrl(ApiUrls.getSignupBonusPath(brand, preference.profile?.currency ?: "")),
        getAuthorizationHeader()
    )

    /**
     * Unlike most calls here, the request body comes before the header in the argument order of
     * the API method.
     */
    suspend fun initiateWithdrawal(withdrawalInitializationRequest: WithdrawalInitializationRequest) = api.initiateWithdrawal(
        buildUrl("/api/native/v1/cashier/withdrawal/initialize"),
        withdrawalInitializationRequest,
        getAuthorizationHeader()
    )

    suspend fun getWithdrawalMethods() = api.getWithdrawalMethods(
        buildUrl(ApiUrls.getWithdrawalMethodsPath(brand, currency)),
        getAuthorizationHeader()
    )

    /**
     * Uses a fixed cashier path, while getWithdrawalMethods builds its path through ApiUrls with
     * brand and currency.
     */
    suspend fun getWithdrawalLimits() = api.getWithdrawalLimits(buildUrl("/api/native/v1/cashier/withdrawal/methods"), getAuthorizationHeader())

    suspend fun getJackpot() = api.getJackpot(buildUrl(ApiUrls.getKenoLottoJackpotPath(brand, currency)), getAuthorizationHeader())

    /**
     * Both rebate queries post to the same /bonus path. This one passes null as the third
     * constructor argument and a one-element list holding 3 as the fourth.
     */
    suspend fun getBonusRebates(pageSize: String, pageNumber: String) = api.claimBonusRebates(
        buildUrl("/api/native/v1/bonus"),
        BonusRebatesRequest(pageSize, pageNumber, null, listOf(3)),
        getAuthorizationHeader()
    )

    /**
     * Passes 3 as the third constructor argument and leaves any further parameters to their
     * defaults in BonusRebatesRequest.
     */
    suspend fun getBonusRebatesByType(pageSize: String, pageNumber: String) = api.claimBonusRebates(
        buildUrl("/api/native/v1/bonus"),
        BonusRebatesRequest(pageSize, pageNumber, 3),
        getAuthorizationHeader()
    )

    suspend fun declineFirstBonuses(declineAllFirstBonusButOneRequest: DeclineAllFirstBonusButOneRequest) = api.declineFirstBonus(
        buildUrl("/api/native/v1/bonus/declineAllFirstDepositsExceptOne"),
        getAuthorizationHeader(),
        declineAllFirstBonusButOneRequest
    )

    suspend fun getTransactions(transactionRequest : TransactionRequest) = api.queryTransactions(buildUrl("/api/native/v1/transactions"), getAuthorizationHeader(), transactionRequest)

    /**
     * Reads languageCode at call time.
     */
    suspend fun getPlayerRelationship() = api.getPlayerRelationship(
        buildUrl(ApiUrls.getPlayerRemDataPath(preference.languageCode)),
        getAuthorizationHeader()
    )

    suspend fun getGameHistory(request: GameHistoryRequest) = api.queryGameHistory(buildUrl("/api/native/v1/prodgame/game-history"), getAuthorizationHeader(), request)

    suspend fun getCasinoResponse() = api.getCasinoGames(
        buildUrl(ApiUrls.getHomeCasinoPath(brand, currency)),
        getAuthorizationHeader()
    )

    suspend fun getLoyalty() = api.getLoyalty(buildUrl("/api/native/v1/loyalty"), getAuthorizationHeader())

    /**
     * The amount string is wrapped by PortalRequestParams.pointsParams and sent to the loyalty
     * points path.
     */
    suspend fun updateLoyaltyPoints(amount : String) = api.saveSettings(buildUrl("/api/native/v1/loyalty/points"), PortalRequestParams.pointsParams(amount), getAuthorizationHeader())

    suspend fun getUnreadMessageCount() = api.getUnreadMessageCount(buildUrl("/api/native/v1/messages/unreadcount"), getAuthorizationHeader())

    suspend fun getWaitingBonuses(waitingBonusesRequest: WaitingBonusesRequest) = api.queryWaitingBonuses(buildUrl("/api/native/v1/bonus/waiting"), getAuthorizationHeader(), waitingBonusesRequest)

    /**
     * Builds the same id-suffixed URL as markMessageRead and deleteMessage.
     */
    suspend fun getSingleMessage(messageId: Int) =
        api.getSingleMessage(buildUrl("/api/native/v1/messages") + "/" + messageId, getAuthorizationHeader())

    /**
     * messageId is nullable. A null id is concatenated as the text null, giving .../messages/null.
     */
    suspend fun handleMessage(messageId: Int?, handleMessageRequest: HandleMessageRequest) = api.handleMessage(
        buildUrl("/api/native/v1/messages") + "/" + messageId,
        getAuthorizationHeader(),
        handleMessageRequest
    )

    /**
     * Sends the id-suffixed messages URL through ApiService.logout with the bearer header.
     */
    suspend fun deleteMessage(messageId: Int) = api.logout(buildUrl("/api/native/v1/messages") + "/" + messageId, getAuthorizationHeader())

    suspend fun getProgressiveJackpots(productType: String, timeSpanType: String) = api.getProgressiveJackpots(
        buildUrl(ApiUrls.getProgressiveJackpotsPath(productType, timeSpanType)),
        getAuthorizationHeader()
    )

    /**
     * The currency is read from the profile at call time.
     */
    suspend fun getJackpotBanner() = api.getJackpotBanner(
        buildUrl(ApiUrls.getJackpotBannerPath(brand, preference.profile?.currency ?: "")),
        getAuthorizationHeader()
    )

    /**
     * The currency is read from the profile at call time.
     */
    suspend fun getJackpotPage() = api.getJackpotPage(
        buildUrl(ApiUrls.getJackpotPagePath(brand, preference.profile?.currency ?: "")),
        getAuthorizationHeader()
    )

    /**
     * The promotion code is wrapped by PortalRequestParams.codeParams.
     */
    suspend fun optInPromotion(code: String) = api.submitFormData(buildUrl("/api/native/v1/promotions/optin"), PortalRequestParams.codeParams(code), getAuthorizationHeader())

    suspend fun getDrawResult(prodGameExtId: String) =
        api.getDrawResult(buildUrl(ApiUrls.getDrawsAndResultsPath(prodGameExtId, brand)), getAuthorizationHeader())

    suspend fun getHowToEarnContent() =
        api.getHowToEarn(buildUrl(ApiUrls.getHowToEarnPath(brand, currency)), getAuthorizationHeader())

    /**
     * The skipdynamic=true flag is fixed in the path string and cannot be changed by callers.
     */
    suspend fun getPopupMessages() =
        api.getPopupMessages(buildUrl("/api/native/v1/Messages/popups?skipdynamic=true"), getAuthorizationHeader())

    suspend fun getProductMaintenance() = api.getProductMaintenance(buildUrl("/api/native/v1/prodgame/maintenance"), getAuthorizationHeader())

    /**
     * The three balance flags are fixed in the query string, so every call asks for bonus product
     * types and external balances with priority=false.
     */
    suspend fun getAccountWallets() = api.getAccountWalletList(
        buildUrl("/api/native/v1/balance?includebonusproducttype=true&includeexternalbalances=true&priority=false"),
        getAuthorizationHeader()
    )

    suspend fun getWalletsForProduct(productId: String) =
        api.getWalletList(buildUrl(ApiUrls.getExternalBalancePath(productId)), getAuthorizationHeader())

    suspend fun getKenoLotto() = api.getKenoLottoHistory(
        buildUrl(ApiUrls.getHomeKenoLottoPath(brand, currency)),
        getAuthorizationHeader()
    )

    suspend fun getKenoLottoSummary() = api.getKenoLottoDraws(buildUrl(ApiUrls.getKenoLottoPath(brand, currency)), getAuthorizationHeader())

    suspend fun getKenoLottoDraws() = api.getKenoLotto(buildUrl(ApiUrls.getKenoPath(brand, currency)), getAuthorizationHeader())

    /**
     * The product type comes before brand in this path builder's argument order.
     */
    suspend fun getLatestWinners(productType: String) = api.getLatestWinners(buildUrl(ApiUrls.getLatestWinnersPath(productType,brand)), getAuthorizationHeader())

    suspend fun addPaymentAccount(addPaymentAccountRequest: AddPaymentAccountRequest) = api.addPaymentAccount(
        buildUrl("/api/native/v1/paymentaccount"),
        getAuthorizationHeader(),
        addPaymentAccountRequest
    )

    /**
     * Sends no Authorization header.
     */
    suspend fun getLoginLogo() =
        api.getLoginLogo(buildUrl(ApiUrls.getLoginPath(brand)))

    suspend fun getProductDetails(productId: String, productType: String) = api.getProductDetails(
        buildUrl(ApiUrls.getProductPath(brand, productId, productType)),
        getAuthorizationHeader()
    )

    suspend fun getAnnouncements() =
        api.getAnnouncements(buildUrl(ApiUrls.getAnnouncementPath(brand, currency)), getAuthorizationHeader())

    /**
     * Map plus keeps the right-hand value on duplicate keys, so brand always wins for "lang". For
     * example, promoCode {code=X, lang=en} with brand th is sent as {code=X, lang=th}; with the
     * default empty map only lang is sent.
     */
    suspend fun launchProduct(productId : String, promoCode:Map<String,String> = emptyMap()) = api.startGame(
        buildUrl("/api/native/v1/prodgame/launch/product"),
        getAuthorizationHeader(),
        StartGameRequest(productId, promoCode + mapOf("lang" to brand))
    )

    /**
     * Works like launchProduct, but the added key is "Language". Any caller entry under that exact
     * key is replaced by brand.
     */
    suspend fun launchProductLobby(productId: String, gameId: String, params: Map<String, String>) = api.startGameV2(
        buildUrl("/api/native/v2/prodgame/lobbyforproduct"),
        getAuthorizationHeader(),
        StartGameRequestV2(productId, gameId, params + mapOf("Language" to brand))
    )

    /**
     * The currency is read from the profile at call time.
     */
    suspend fun getGameProviders() = api.getGameProviders(
        buildUrl(ApiUrls.getGameProvidersPath(brand, preference.profile?.currency ?: "")),
        getAuthorizationHeader()
    )

    /**
     * isDemo only affects the path built by ApiUrls; brand is passed as a separate argument.
     */
    suspend fun getStartGameInfo(omUserId: String, isDemo : Boolean) = api.getStartGameInfo(
        buildUrl(ApiUrls.getLaunchGameByExtIdPath(omUserId, isDemo)),
        getAuthorizationHeader(),
        brand
    )

    /**
     * Same argument pattern as getStartGameInfo, with no demo flag.
     */
    suspend fun getSingleStartGameInfo(omUserId: String) = api.getPreLaunchGame(
        buildUrl(ApiUrls.getSingleLaunchGamePath(omUserId)),
        getAuthorizationHeader(),
        brand
    )

    /**
     * The given AccountProfile is sent as the body to the same /player path used for reading and
     * registration.
     */
    suspend fun updatePlayer(fieldToUpdate: AccountProfile) =
        api.updateAccountProfile(buildUrl("/api/native/v1/player"), getAuthorizationHeader(), fieldToUpdate)

    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest) = api.changePassword(
        buildUrl("/api/native/v1/player/changepassword"),
        getAuthorizationHeader(),
        changePasswordRequest
    )

    suspend fun requestWithdrawal(withdrawalRequest: WithdrawRequest) =
        api.submitWithdrawal(buildUrl("/api/native/v1/cashier/withdrawal"), getAuthorizationHeader(), withdrawalRequest)

    suspend fun requestCryptoWithdrawal(withdrawalRequestCrypto: WithdrawRequestCrypto) = api.submitCryptoWithdrawal(
        buildUrl("/api/native/v1/cashier/withdrawalcrypto"),
        getAuthorizationHeader(),
        withdrawalRequestCrypto
    )

    suspend fun cancelWithdrawal(withdrawCancelRequest: WithdrawCancelRequest) = api.cancelWithdrawal(
        buildUrl("/api/native/v1/cashier/withdrawal/cancel"),
        getAuthorizationHeader(),
        withdrawCancelRequest
    )

    /**
     * With the defaults, the request carries brand, a null transferId and showHostedPage false.
     */
    suspend fun requestDeposit(transferId : String? = null, showHostedPage : Boolean = false) = api.createDeposit(
        buildUrl("/api/native/v1/payments/deposit"),
        getAuthorizationHeader(),
        DepositRequest(brand, transferId, showHostedPage)
    )

    /**
     * Both ids are nullable and are passed unchanged to PortalRequestParams.couponPromotionParams.
     */
    suspend fun optOutPromotion(roomId: Int?, couponId: Int?) = api.updateNumericPreferences(
        buildUrl("/api/native/v1/promotions/optout"),
        PortalRequestParams.couponPromotionParams(roomId, couponId),
        getAuthorizationHeader()
    )

    suspend fun getBankAccountHolderName() =
        api.getBankAccountHolderName(buildUrl("/api/native/v1/paymentaccount/holdername"), getAuthorizationHeader())

    /**
     * The page size is fixed at 2000 in the path, so there is no paging parameter.
     */
    suspend fun getRedeemPointsTransactions() = api.getRedeemPointsTransactions(
        buildUrl("/api/native/v1/loyalty/points?pagesize=2000"),
        getAuthorizationHeader()
    )

    /**
     * Sends no Authorization header.
     */
    suspend fun validatePlayerData(validatePlayerBody: ValidatePlayerBody) =
        api.validatePlayer(buildUrl("/api/native/v1/validateplayerdata"), validatePlayerBody)

    suspend fun getPlayerFinance() =
        api.getPlayerFinances(buildUrl("/api/native/v1/player/finance"), getAuthorizationHeader())

    /**
     * Sends no Authorization header. The path comes from ApiUrls with no language or currency
     * input.
     */
    suspend fun getFeatureFlag() = api.getFeatureFlags(buildUrl(ApiUrls.getFeatureFlagPath()))

}
