/*
 * Declares the HTTP contract the app uses to reach its backend: each suspend method describes one
 * request, and Retrofit turns the interface into a working client. The caller passes the full or
 * relative endpoint through a @Url parameter on every call, so the caller builds all URLs; the
 * annotations only fix the verb, the headers, the query keys and the body. Most calls send a
 * caller-supplied session token in an authorization header. The login and registration posts,
 * updatePreferences and a handful of content fetches send none. Every method returns ApiResult
 * pairing its response model with ApiError, so the success value and the error travel in one
 * object. How that object is built from the HTTP response depends on the call adapter and
 * converter the Retrofit instance is configured with.
 */
package app.api

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.HowToEarnContent
import com.vellaria.cn.app.data.models.VipConfig
import com.vellaria.cn.app.data.models.VipFaqs
import com.vellaria.cn.app.data.models.VipGeneralTerms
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
import com.vellaria.cn.app.data.models.response.AccountWalletList
import com.vellaria.cn.app.data.models.response.AddPaymentAccount
import com.vellaria.cn.app.data.models.response.Announcements
import com.vellaria.cn.app.data.models.response.BankAccountHolderName
import com.vellaria.cn.app.data.models.response.BankList
import com.vellaria.cn.app.data.models.response.BankOfflineDataList
import com.vellaria.cn.app.data.models.response.BannerNote
import com.vellaria.cn.app.data.models.response.BonusRebates
import com.vellaria.cn.app.data.models.response.CMSExternalWalletList
import com.vellaria.cn.app.data.models.response.CasinoCategories
import com.vellaria.cn.app.data.models.response.CasinoResponse
import com.vellaria.cn.app.data.models.response.CasinoResponseList
import com.vellaria.cn.app.data.models.response.CmsPromotionsList
import com.vellaria.cn.app.data.models.response.ComtradeExternalWalletList
import com.vellaria.cn.app.data.models.response.Configuration
import com.vellaria.cn.app.data.models.response.ContactUsMapping
import com.vellaria.cn.app.data.models.response.ContributingGames
import com.vellaria.cn.app.data.models.response.Deposit
import com.vellaria.cn.app.data.models.response.DrawResult
import com.vellaria.cn.app.data.models.response.ESportsContent
import com.vellaria.cn.app.data.models.response.ESportsPage
import com.vellaria.cn.app.data.models.response.FeatureFlag
import com.vellaria.cn.app.data.models.response.GameHistory
import com.vellaria.cn.app.data.models.response.GameProviders
import com.vellaria.cn.app.data.models.response.HolderNameRegex
import com.vellaria.cn.app.data.models.response.Jackpot
import com.vellaria.cn.app.data.models.response.JackpotBanner
import com.vellaria.cn.app.data.models.response.JackpotPage
import com.vellaria.cn.app.data.models.response.KenoLotto
import com.vellaria.cn.app.data.models.response.LatestWinnersResponse
import com.vellaria.cn.app.data.models.response.LiveCasinoPage
import com.vellaria.cn.app.data.models.response.LoginExtended
import com.vellaria.cn.app.data.models.response.LoginLogo
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.MarketingJackpots
import com.vellaria.cn.app.data.models.response.Messages
import com.vellaria.cn.app.data.models.response.MessagesUnread
import com.vellaria.cn.app.data.models.response.PaymentAccounts
import com.vellaria.cn.app.data.models.response.PlayerFinances
import com.vellaria.cn.app.data.models.response.PlayerLobby
import com.vellaria.cn.app.data.models.response.PlayerPromotionsList
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.PokerPage
import com.vellaria.cn.app.data.models.response.PreLaunchGame
import com.vellaria.cn.app.data.models.response.ProductDetails
import com.vellaria.cn.app.data.models.response.ProductMaintenance
import com.vellaria.cn.app.data.models.response.ProductMapping
import com.vellaria.cn.app.data.models.response.ProgressiveJackpots
import com.vellaria.cn.app.data.models.response.PromotionCategories
import com.vellaria.cn.app.data.models.response.PromotionsViaPage
import com.vellaria.cn.app.data.models.response.QuickDepositInfo
import com.vellaria.cn.app.data.models.response.QuickDepositSnackBar
import com.vellaria.cn.app.data.models.response.RecentGames
import com.vellaria.cn.app.data.models.response.RedeemPointsTransactions
import com.vellaria.cn.app.data.models.response.RemContents
import com.vellaria.cn.app.data.models.response.SignUpBonus
import com.vellaria.cn.app.data.models.response.SingleMessage
import com.vellaria.cn.app.data.models.response.SplashBackground
import com.vellaria.cn.app.data.models.response.SportsPage
import com.vellaria.cn.app.data.models.response.StartGame
import com.vellaria.cn.app.data.models.response.StartGameV2
import com.vellaria.cn.app.data.models.response.TCGLocalLottery
import com.vellaria.cn.app.data.models.response.Transactions
import com.vellaria.cn.app.data.models.response.VipLevelMappings
import com.vellaria.cn.app.data.models.response.WaitingBonuses
import com.vellaria.cn.app.data.models.response.WelcomeMessageMain
import com.vellaria.cn.app.data.models.response.Widget
import com.vellaria.cn.app.data.models.response.WithdrawCancelResponse
import com.vellaria.cn.app.data.models.response.WithdrawResponse
import com.vellaria.cn.app.data.models.response.WithdrawalInitiation
import com.vellaria.cn.app.data.models.response.WithdrawalLimits
import com.vellaria.cn.app.data.models.response.WithdrawalMethods

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

import network.ApiResult

interface ApiService {
    /**
     * An absolute url replaces the base URL for this call; a relative one is resolved against the
     * base URL the Retrofit instance was built with. The token string becomes the header value
     * exactly as given, so any scheme prefix the server expects must already be part of it.
     */
    @GET
    suspend fun getVipLevelMappings(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<VipLevelMappings, ApiError>

    /**
     * Has the same request shape and response model as getAccountWalletList. Both carry the static
     * header shouldNotCheckTokenExpired with the value true. That header is an ordinary request
     * header, sent alongside the authorization header; it changes behaviour only where the HTTP
     * client's request processing reads it.
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getWalletList(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<AccountWalletList, ApiError>

    @Headers("shouldNotCheckTokenExpired: true")
    @POST
    suspend fun keepAlive(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Unit, ApiError>

    /**
     * The ReadMessageRequest is serialised by the configured converter into the PUT body. Nothing
     * comes back but the success or error outcome.
     */
    @PUT
    suspend fun markMessageRead(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: ReadMessageRequest
    ): ApiResult<Unit, ApiError>

    /**
     * Returns Unit, so the session's state is read only from whether the ApiResult holds a success
     * or an ApiError. Like keepAlive, it sends the static shouldNotCheckTokenExpired header.
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun checkSession(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<Unit, ApiError>

    /**
     * Uses POST as a query: the filter criteria travel in the WaitingBonusesRequest body rather
     * than in the query string, and the matching WaitingBonuses come back.
     */
    @POST
    suspend fun queryWaitingBonuses(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: WaitingBonusesRequest
    ): ApiResult<WaitingBonuses, ApiError>

    /**
     * Follows the same POST-as-query pattern as queryWaitingBonuses, with GameHistoryRequest
     * holding the criteria.
     */
    @POST
    suspend fun queryGameHistory(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: GameHistoryRequest
    ): ApiResult<GameHistory, ApiError>

    /**
     * Has the same signature and Messages model as getMessages and getPopupMessages. Which list
     * the server returns is decided only by the url the caller passes.
     */
    @GET
    suspend fun getMessageInbox(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<Messages, ApiError>

    @GET
    suspend fun getMessages(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Messages, ApiError>

    /**
     * Returns one SingleMessage instead of a Messages list. The message being fetched can only be
     * identified through the url, since the method has no other parameter for it.
     */
    @GET
    suspend fun getSingleMessage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<SingleMessage, ApiError>

    @GET
    suspend fun getRemContents(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<RemContents, ApiError>

    @GET
    suspend fun getGameProviders(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<GameProviders, ApiError>

    @GET
    suspend fun getContributingGames(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ContributingGames, ApiError>

    @GET
    suspend fun getWidget(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Widget, ApiError>

    @GET
    suspend fun getDrawResult(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<DrawResult, ApiError>

    /**
     * Duplicates getWalletList in verb, header set and response model, so either method issues an
     * identical request for the same url.
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getAccountWalletList(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<AccountWalletList, ApiError>

    @GET
    suspend fun getProductDetails(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ProductDetails, ApiError>

    @GET
    suspend fun getJackpot(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Jackpot, ApiError>

    @GET
    suspend fun getJackpotBanner(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<JackpotBanner, ApiError>

    /**
     * Retrofit appends the locale as a URL-encoded query parameter. If the url already has a query
     * string, the parameter is added to it: for example, url "game?id=5" with locale "en" becomes
     * "game?id=5&locale=en".
     */
    @GET
    suspend fun getStartGameInfo(
        @Url url: String,
        @Header("authorization") token: String,
        @Query("locale") locale: String
    ): ApiResult<StartGame, ApiError>

    /**
     * Returns the same StartGame model as getStartGameInfo, but posts a StartGameRequest body
     * instead of passing the locale in the query string.
     */
    @POST
    suspend fun startGame(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: StartGameRequest
    ): ApiResult<StartGame, ApiError>

    /**
     * Sends no authorization header, because this call produces the LoginExtended result. The body
     * is a free-form map, so the field names are chosen entirely by the caller. How entries with
     * null values are written out depends on the converter's null handling.
     */
    @POST
    suspend fun login(
        @Url url: String,
        @Body request: Map<String, String?>
    ): ApiResult<LoginExtended, ApiError>

    /**
     * The response is deserialised into the same ValidatePlayerBody type that was posted. The call
     * needs no token, so it can run before an account exists.
     */
    @POST
    suspend fun validatePlayer(
        @Url url: String,
        @Body body: ValidatePlayerBody
    ): ApiResult<ValidatePlayerBody, ApiError>

    /**
     * Registration posts without a token and returns Unit, so only the success or ApiError outcome
     * reaches the caller.
     */
    @POST
    suspend fun registerPlayer(
        @Url url: String,
        @Body body: CreatePlayerRequestBody
    ): ApiResult<Unit, ApiError>

    /**
     * Needs no token, so the logo can be fetched before any session exists.
     */
    @GET
    suspend fun getLoginLogo(
        @Url url: String
    ): ApiResult<LoginLogo, ApiError>

    /**
     * The token comes after the body here. Retrofit binds each parameter by its annotation, not
     * its position, so the request is the same as with the order used elsewhere.
     */
    @POST
    suspend fun initiateWithdrawal(
        @Url url: String,
        @Body body: WithdrawalInitializationRequest,
        @Header("authorization") token: String
    ): ApiResult<WithdrawalInitiation, ApiError>

    /**
     * Shares the WithdrawResponse model with submitCryptoWithdrawal; the two differ only in the
     * request body type they serialise.
     */
    @POST
    suspend fun submitWithdrawal(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: WithdrawRequest
    ): ApiResult<WithdrawResponse, ApiError>

    @POST
    suspend fun submitCryptoWithdrawal(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: WithdrawRequestCrypto
    ): ApiResult<WithdrawResponse, ApiError>

    /**
     * Cancellation uses PUT with a WithdrawCancelRequest body and returns its own
     * WithdrawCancelResponse model.
     */
    @PUT
    suspend fun cancelWithdrawal(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: WithdrawCancelRequest
    ): ApiResult<WithdrawCancelResponse, ApiError>

    @GET
    suspend fun getPlayerRelationship(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<PlayerRelationshipData, ApiError>

    @GET
    suspend fun getBonusTerms(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<VipGeneralTerms, ApiError>

    @GET
    suspend fun getVipFaqs(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<VipFaqs, ApiError>

    /**
     * getKenoLotto, getKenoLottoDraws and getKenoLottoHistory are identical apart from their names
     * and all parse into KenoLotto. The url alone selects the data returned.
     */
    @GET
    suspend fun getKenoLotto(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<KenoLotto, ApiError>

    @GET
    suspend fun getKenoLottoDraws(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<KenoLotto, ApiError>

    @GET
    suspend fun getKenoLottoHistory(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<KenoLotto, ApiError>

    @GET
    suspend fun getTcgLocalLottery(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<TCGLocalLottery, ApiError>

    /**
     * The query keys are capitalised as "Locale" and "Level", unlike the "locale" key used by
     * other methods, and Retrofit sends them exactly as written. For example, locale "en" and
     * level "3" produce ?Locale=en&Level=3. Level is a String, so a numeric level must be
     * converted by the caller. The call also sends the exempt header.
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getPlayerLobby(
        @Url url: String,
        @Header("authorization") token: String,
        @Query("Locale") locale: String,
        @Query("Level") level: String
    ): ApiResult<PlayerLobby, ApiError>

    @GET
    suspend fun getCasinoGames(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<CasinoResponse, ApiError>

    @GET
    suspend fun getLiveCasinoPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<LiveCasinoPage, ApiError>

    @GET
    suspend fun getSportsPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<SportsPage, ApiError>

    @GET
    suspend fun getESportsPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ESportsPage, ApiError>

    @GET
    suspend fun getPokerPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<PokerPage, ApiError>

    @GET
    suspend fun getJackpotPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<JackpotPage, ApiError>

    /**
     * getPromotionsPage and getPromotionsViaPage have identical signatures and response models, so
     * they issue the same request for the same url.
     */
    @GET
    suspend fun getPromotionsPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<PromotionsViaPage, ApiError>

    @GET
    suspend fun getPromotionsViaPage(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<PromotionsViaPage, ApiError>

    /**
     * The currency code goes out as the lowercase query key "currencycode", URL-encoded by
     * Retrofit.
     */
    @GET
    suspend fun getMarketingJackpots(
        @Url url: String,
        @Header("authorization") token: String,
        @Query("currencycode") currencycode: String,
    ): ApiResult<MarketingJackpots, ApiError>

    /**
     * Serialises the DepositRequest as the POST body and parses the server's reply into Deposit.
     */
    @POST
    suspend fun createDeposit(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: DepositRequest
    ): ApiResult<Deposit, ApiError>

    /**
     * Another POST-as-query call: the TransactionRequest body carries the criteria for the
     * Transactions list returned.
     */
    @POST
    suspend fun queryTransactions(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: TransactionRequest
    ): ApiResult<Transactions, ApiError>

    @GET
    suspend fun getAccountProfile(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<AccountProfile, ApiError>

    /**
     * Takes the same AccountProfile model that getAccountProfile returns, so a fetched profile can
     * be edited and sent back whole. Every field the converter serialises goes into the PUT body.
     */
    @PUT
    suspend fun updateAccountProfile(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: AccountProfile
    ): ApiResult<Unit, ApiError>

    @GET
    suspend fun getPaymentAccounts(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<PaymentAccounts, ApiError>

    /**
     * The request type AddPaymentAccountRequest differs from the AddPaymentAccount model the
     * server returns.
     */
    @POST
    suspend fun addPaymentAccount(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: AddPaymentAccountRequest
    ): ApiResult<AddPaymentAccount, ApiError>

    @GET
    suspend fun getBankList(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<BankList, ApiError>

    @GET
    suspend fun getBankAccountHolderName(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<BankAccountHolderName, ApiError>

    @GET
    suspend fun getBankOfflineData(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<BankOfflineDataList, ApiError>

    /**
     * Posts a free-form string map, so the caller decides the form's field names. The token
     * follows the body, which Retrofit allows because binding is by annotation.
     */
    @POST
    suspend fun submitFormData(
        @Url url: String,
        @Body body: Map<String, String?>,
        @Header("authorization") token: String
    ): ApiResult<Unit, ApiError>

    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getUnreadMessageCount(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<MessagesUnread, ApiError>

    @GET
    suspend fun getRedeemPointsTransactions(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<RedeemPointsTransactions, ApiError>

    @GET
    suspend fun getQuickDepositInfo(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<QuickDepositInfo, ApiError>

    @GET
    suspend fun getQuickDepositSnackBar(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<QuickDepositSnackBar, ApiError>

    /**
     * The map values are nullable Ints, unlike the String maps of updatePreferences and
     * saveSettings, so numeric preferences are serialised as numbers rather than text.
     */
    @POST
    suspend fun updateNumericPreferences(
        @Url url: String,
        @Body body: Map<String, Int?>,
        @Header("authorization") token: String
    ): ApiResult<Unit, ApiError>

    /**
     * Posts a string map without an authorization header. This sets it apart from saveSettings,
     * which sends the same body type with a token.
     */
    @POST
    suspend fun updatePreferences(
        @Url url: String,
        @Body body: Map<String, String?>
    ): ApiResult<Unit, ApiError>

    /**
     * The request shape matches updatePreferences plus the authorization header. The Unit result
     * carries only success or failure.
     */
    @POST
    suspend fun saveSettings(
        @Url url: String,
        @Body body: Map<String, String?>,
        @Header("authorization") token: String
    ): ApiResult<Unit, ApiError>

    @GET
    suspend fun getAnnouncements(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Announcements, ApiError>

    @GET
    suspend fun getProgressiveJackpots(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ProgressiveJackpots, ApiError>

    /**
     * Takes only a url and sends no token, so the welcome message can be loaded without a session.
     */
    @GET
    suspend fun getWelcomeMessage(
        @Url url: String
    ): ApiResult<WelcomeMessageMain, ApiError>

    @GET
    suspend fun getCmsExternalWallets(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<CMSExternalWalletList, ApiError>

    /**
     * Sends the exempt header, unlike getCmsExternalWallets, which otherwise has the same request
     * shape but parses into a different wallet list model.
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getComtradeExternalWallets(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<ComtradeExternalWalletList, ApiError>

    @GET
    suspend fun getWithdrawalMethods(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<WithdrawalMethods, ApiError>

    /**
     * Sends no token. The trailing comma after the single parameter is valid Kotlin and changes
     * nothing.
     */
    @GET
    suspend fun getBannerNote(
        @Url url: String,
    ): ApiResult<BannerNote, ApiError>

    @GET
    suspend fun getPromotionCategories(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<PromotionCategories, ApiError>

    /**
     * The header name here is "Authorization". HTTP header names are case-insensitive, so this is
     * the same header the lowercase methods send.
     */
    @GET
    suspend fun getPlayerPromotions(
        @Url url: String,
        @Header("Authorization") token: String
    ): ApiResult<PlayerPromotionsList, ApiError>

    /**
     * Also uses the capitalised "Authorization" header name, which is equivalent to the lowercase
     * form.
     */
    @GET
    suspend fun getCmsPromotions(
        @Url url: String,
        @Header("Authorization") token: String
    ): ApiResult<CmsPromotionsList, ApiError>

    @GET
    suspend fun getSignUpBonus(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<SignUpBonus, ApiError>

    @GET
    suspend fun getCasinoList(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<CasinoResponseList, ApiError>

    @GET
    suspend fun getCasinoCategories(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<CasinoCategories, ApiError>

    /**
     * Combines the exempt header with a lowercase locale query parameter, so it sends two headers
     * plus ?locale=….
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getRecentGames(
        @Url url: String,
        @Header("authorization") token: String,
        @Query("locale") locale: String,
    ): ApiResult<RecentGames, ApiError>

    @GET
    suspend fun getLatestWinners(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<LatestWinnersResponse, ApiError>

    @GET
    suspend fun getProductMaintenance(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ProductMaintenance, ApiError>

    @GET
    suspend fun getConfiguration(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Configuration, ApiError>

    @GET
    suspend fun getPlayerFinances(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<PlayerFinances, ApiError>

    @GET
    suspend fun getWithdrawalLimits(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<WithdrawalLimits, ApiError>

    @GET
    suspend fun getHowToEarn(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<HowToEarnContent, ApiError>

    @GET
    suspend fun getESportsContent(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ESportsContent, ApiError>

    /**
     * Feature flags are fetched without a token, so they are available before login.
     */
    @GET
    suspend fun getFeatureFlags(
        @Url url: String
    ): ApiResult<FeatureFlag, ApiError>

    /**
     * Shares the authorization header and lowercase locale query pattern with getStartGameInfo,
     * but parses into PreLaunchGame.
     */
    @GET
    suspend fun getPreLaunchGame(
        @Url url: String,
        @Header("authorization") token: String,
        @Query("locale") locale: String
    ): ApiResult<PreLaunchGame, ApiError>

    /**
     * Takes only a url and sends no token, like getLoginLogo, so the splash background can be
     * loaded without a session.
     */
    @GET
    suspend fun getSplashBackground(
        @Url url: String
    ): ApiResult<SplashBackground, ApiError>

    @GET
    suspend fun getContactUsMapping(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<ContactUsMapping, ApiError>

    /**
     * Takes no token, so the product mapping can be read without a session.
     */
    @GET
    suspend fun getProductMapping(
        @Url url: String
    ): ApiResult<ProductMapping, ApiError>

    /**
     * A separate start-game call with its own StartGameRequestV2 body and StartGameV2 response. It
     * shares no model with startGame, so changes to one do not affect the other.
     */
    @POST
    suspend fun startGameV2(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: StartGameRequestV2
    ): ApiResult<StartGameV2, ApiError>

    /**
     * The ChangePasswordRequest is posted with the current session token, and the result is Unit.
     */
    @POST
    suspend fun changePassword(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: ChangePasswordRequest
    ): ApiResult<Unit, ApiError>

    @GET
    suspend fun getHolderNameRegex(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<HolderNameRegex, ApiError>

    /**
     * Posts a HandleMessageRequest for a message action. As with markMessageRead, only the success
     * or error outcome comes back.
     */
    @POST
    suspend fun handleMessage(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: HandleMessageRequest
    ): ApiResult<Unit, ApiError>

    /**
     * DELETE is written with its fully qualified annotation because it is not imported. Retrofit
     * sends it with no body, so the authorization header and the url are the only inputs.
     */
    @retrofit2.http.DELETE
    suspend fun logout(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Unit, ApiError>

    /**
     * Sends the exempt header, like getPlayerLobby and getRecentGames.
     */
    @GET
    @Headers("shouldNotCheckTokenExpired: true")
    suspend fun getLoyalty(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Loyalty, ApiError>

    /**
     * The token comes after the body, which is allowed because binding is by annotation. The
     * server's answer is parsed into BonusRebates.
     */
    @POST
    suspend fun claimBonusRebates(
        @Url url: String,
        @Body body: BonusRebatesRequest,
        @Header("authorization") token: String
    ): ApiResult<BonusRebates, ApiError>

    @GET
    suspend fun getVipConfig(
        @Url url: String,
        @Header("authorization") token: String,
    ): ApiResult<VipConfig, ApiError>

    /**
     * Uses the capitalised "Authorization" header name, which HTTP treats the same as
     * "authorization". It posts a DeclineAllFirstBonusButOneRequest and returns Unit.
     */
    @POST
    suspend fun declineFirstBonus(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: DeclineAllFirstBonusButOneRequest
    ): ApiResult<Unit, ApiError>

    /**
     * Has the same signature and Messages model as getMessageInbox and getMessages. Only the url
     * passed in makes the server return popup messages.
     */
    @GET
    suspend fun getPopupMessages(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<Messages, ApiError>
}
