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

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

import network.ApiResult as b_2

/**
 * Each method takes its full address in url, so the caller picks the endpoint for every call. url
 * and token are both String, and a swapped positional argument still compiles, so pass them by
 * name or in the declared order. The second type argument of the result is ApiError in every
 * method.
 */
interface ApiService {
    @f_2
    suspend fun getVipLevelMappings(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<VipLevelMappings, ApiError>

    /**
     * The "shouldNotCheckTokenExpired: true" text is identical on every method that carries it. A
     * variant spelling on one method would no longer match the rest.
     */
    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getWalletList(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<AccountWalletList, ApiError>

    /**
     * Returns Unit, so only the outcome of the call matters, never a body. It carries the same
     * token-expiry flag as the wallet and session calls.
     */
    @k_2("shouldNotCheckTokenExpired: true")
    @o_2
    suspend fun keepAlive(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Unit, ApiError>

    @p_2
    suspend fun markMessageRead(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: ReadMessageRequest
    ): b_2<Unit, ApiError>

    /**
     * Also returns Unit, so success or failure is the whole answer. It is flagged like keepAlive.
     */
    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun checkSession(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<Unit, ApiError>

    @o_2
    suspend fun queryWaitingBonuses(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: WaitingBonusesRequest
    ): b_2<WaitingBonuses, ApiError>

    @o_2
    suspend fun queryGameHistory(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: GameHistoryRequest
    ): b_2<GameHistory, ApiError>

    /**
     * Same signature and result type as getMessages below. Only the url the caller passes tells
     * the two apart.
     */
    @f_2
    suspend fun getMessageInbox(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<Messages, ApiError>

    @f_2
    suspend fun getMessages(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Messages, ApiError>

    @f_2
    suspend fun getSingleMessage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<SingleMessage, ApiError>

    @f_2
    suspend fun getRemContents(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<RemContents, ApiError>

    @f_2
    suspend fun getGameProviders(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<GameProviders, ApiError>

    @f_2
    suspend fun getContributingGames(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ContributingGames, ApiError>

    @f_2
    suspend fun getWidget(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Widget, ApiError>

    @f_2
    suspend fun getDrawResult(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<DrawResult, ApiError>

    /**
     * Same signature, flag and AccountWalletList result as getWalletList. The two differ only by
     * the url given.
     */
    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getAccountWalletList(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<AccountWalletList, ApiError>

    @f_2
    suspend fun getProductDetails(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ProductDetails, ApiError>

    @f_2
    suspend fun getJackpot(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Jackpot, ApiError>

    @f_2
    suspend fun getJackpotBanner(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<JackpotBanner, ApiError>

    /**
     * Yields the same StartGame type as startGame, so both results can be handled by the same
     * code. The locale is sent under the lowercase name "locale".
     */
    @f_2
    suspend fun getStartGameInfo(
        @y_2 url: String,
        @i("authorization") token: String,
        @t_2("locale") locale: String
    ): b_2<StartGame, ApiError>

    @o_2
    suspend fun startGame(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: StartGameRequest
    ): b_2<StartGame, ApiError>

    /**
     * Takes no token, since it is the call that produces the login result. The map type allows
     * null keys and values.
     */
    @o_2
    suspend fun login(
        @y_2 url: String,
        @a_2 request: Map<String, String?>
    ): b_2<LoginExtended, ApiError>

    /**
     * The response is typed as ValidatePlayerBody, the same type as the request body.
     */
    @o_2
    suspend fun validatePlayer(
        @y_2 url: String,
        @a_2 body: ValidatePlayerBody
    ): b_2<ValidatePlayerBody, ApiError>

    @o_2
    suspend fun registerPlayer(
        @y_2 url: String,
        @a_2 body: CreatePlayerRequestBody
    ): b_2<Unit, ApiError>

    /**
     * No token parameter, so this can be called without a session.
     */
    @f_2
    suspend fun getLoginLogo(
        @y_2 url: String
    ): b_2<LoginLogo, ApiError>

    /**
     * The body comes before the token here, unlike most methods. Positional callers must follow
     * this order.
     */
    @o_2
    suspend fun initiateWithdrawal(
        @y_2 url: String,
        @a_2 body: WithdrawalInitializationRequest,
        @i("authorization") token: String
    ): b_2<WithdrawalInitiation, ApiError>

    @o_2
    suspend fun submitWithdrawal(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: WithdrawRequest
    ): b_2<WithdrawResponse, ApiError>

    /**
     * Shares WithdrawResponse with submitWithdrawal. Only the request type differs between the
     * two.
     */
    @o_2
    suspend fun submitCryptoWithdrawal(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: WithdrawRequestCrypto
    ): b_2<WithdrawResponse, ApiError>

    @p_2
    suspend fun cancelWithdrawal(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: WithdrawCancelRequest
    ): b_2<WithdrawCancelResponse, ApiError>

    @f_2
    suspend fun getPlayerRelationship(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<PlayerRelationshipData, ApiError>

    @f_2
    suspend fun getBonusTerms(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<VipGeneralTerms, ApiError>

    @f_2
    suspend fun getVipFaqs(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<VipFaqs, ApiError>

    /**
     * This, getKenoLottoDraws and getKenoLottoHistory all share one signature and the KenoLotto
     * result type. Only the url separates them.
     */
    @f_2
    suspend fun getKenoLotto(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<KenoLotto, ApiError>

    @f_2
    suspend fun getKenoLottoDraws(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<KenoLotto, ApiError>

    @f_2
    suspend fun getKenoLottoHistory(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<KenoLotto, ApiError>

    @f_2
    suspend fun getTcgLocalLottery(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<TCGLocalLottery, ApiError>

    /**
     * The query names "Locale" and "Level" are capitalised, unlike "locale" in getStartGameInfo,
     * getRecentGames and getPreLaunchGame. Do not unify the spellings without checking what the
     * endpoint accepts.
     */
    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getPlayerLobby(
        @y_2 url: String,
        @i("authorization") token: String,
        @t_2("Locale") locale: String,
        @t_2("Level") level: String
    ): b_2<PlayerLobby, ApiError>

    @f_2
    suspend fun getCasinoGames(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<CasinoResponse, ApiError>

    @f_2
    suspend fun getLiveCasinoPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<LiveCasinoPage, ApiError>

    @f_2
    suspend fun getSportsPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<SportsPage, ApiError>

    @f_2
    suspend fun getESportsPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ESportsPage, ApiError>

    @f_2
    suspend fun getPokerPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<PokerPage, ApiError>

    @f_2
    suspend fun getJackpotPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<JackpotPage, ApiError>

    /**
     * Identical in signature and PromotionsViaPage result to getPromotionsViaPage.
     */
    @f_2
    suspend fun getPromotionsPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<PromotionsViaPage, ApiError>

    @f_2
    suspend fun getPromotionsViaPage(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<PromotionsViaPage, ApiError>

    /**
     * The query name is the single lowercase word "currencycode".
     */
    @f_2
    suspend fun getMarketingJackpots(
        @y_2 url: String,
        @i("authorization") token: String,
        @t_2("currencycode") currencycode: String,
    ): b_2<MarketingJackpots, ApiError>

    @o_2
    suspend fun createDeposit(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: DepositRequest
    ): b_2<Deposit, ApiError>

    @o_2
    suspend fun queryTransactions(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: TransactionRequest
    ): b_2<Transactions, ApiError>

    @f_2
    suspend fun getAccountProfile(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<AccountProfile, ApiError>

    /**
     * Sends the same AccountProfile type that getAccountProfile returns, so a fetched profile can
     * be edited and sent back.
     */
    @p_2
    suspend fun updateAccountProfile(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: AccountProfile
    ): b_2<Unit, ApiError>

    @f_2
    suspend fun getPaymentAccounts(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<PaymentAccounts, ApiError>

    @o_2
    suspend fun addPaymentAccount(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: AddPaymentAccountRequest
    ): b_2<AddPaymentAccount, ApiError>

    @f_2
    suspend fun getBankList(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<BankList, ApiError>

    @f_2
    suspend fun getBankAccountHolderName(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<BankAccountHolderName, ApiError>

    @f_2
    suspend fun getBankOfflineData(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<BankOfflineDataList, ApiError>

    /**
     * The token follows the body here, as in updateNumericPreferences, saveSettings and
     * claimBonusRebates.
     */
    @o_2
    suspend fun submitFormData(
        @y_2 url: String,
        @a_2 body: Map<String, String?>,
        @i("authorization") token: String
    ): b_2<Unit, ApiError>

    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getUnreadMessageCount(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<MessagesUnread, ApiError>

    @f_2
    suspend fun getRedeemPointsTransactions(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<RedeemPointsTransactions, ApiError>

    @f_2
    suspend fun getQuickDepositInfo(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<QuickDepositInfo, ApiError>

    @f_2
    suspend fun getQuickDepositSnackBar(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<QuickDepositSnackBar, ApiError>

    /**
     * The map is non-null in both key and value, unlike the String maps used by the other
     * preference and settings calls.
     */
    @o_2
    suspend fun updateNumericPreferences(
        @y_2 url: String,
        @a_2 body: Map<String, Int?>,
        @i("authorization") token: String
    ): b_2<Unit, ApiError>

    /**
     * Unlike saveSettings, this takes no token.
     */
    @o_2
    suspend fun updatePreferences(
        @y_2 url: String,
        @a_2 body: Map<String, String?>
    ): b_2<Unit, ApiError>

    @o_2
    suspend fun saveSettings(
        @y_2 url: String,
        @a_2 body: Map<String, String?>,
        @i("authorization") token: String
    ): b_2<Unit, ApiError>

    @f_2
    suspend fun getAnnouncements(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Announcements, ApiError>

    @f_2
    suspend fun getProgressiveJackpots(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ProgressiveJackpots, ApiError>

    /**
     * No token parameter. The same holds for getBannerNote, getFeatureFlags, getSplashBackground
     * and getProductMapping.
     */
    @f_2
    suspend fun getWelcomeMessage(
        @y_2 url: String
    ): b_2<WelcomeMessageMain, ApiError>

    @f_2
    suspend fun getCmsExternalWallets(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<CMSExternalWalletList, ApiError>

    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getComtradeExternalWallets(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<ComtradeExternalWalletList, ApiError>

    @f_2
    suspend fun getWithdrawalMethods(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<WithdrawalMethods, ApiError>

    @f_2
    suspend fun getBannerNote(
        @y_2 url: String,
    ): b_2<BannerNote, ApiError>

    @f_2
    suspend fun getPromotionCategories(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<PromotionCategories, ApiError>

    /**
     * The name string is "Authorization" with a capital A, as in getCmsPromotions and
     * declineFirstBonus. Every other method uses lowercase "authorization".
     */
    @f_2
    suspend fun getPlayerPromotions(
        @y_2 url: String,
        @i("Authorization") token: String
    ): b_2<PlayerPromotionsList, ApiError>

    @f_2
    suspend fun getCmsPromotions(
        @y_2 url: String,
        @i("Authorization") token: String
    ): b_2<CmsPromotionsList, ApiError>

    @f_2
    suspend fun getSignUpBonus(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<SignUpBonus, ApiError>

    @f_2
    suspend fun getCasinoList(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<CasinoResponseList, ApiError>

    @f_2
    suspend fun getCasinoCategories(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<CasinoCategories, ApiError>

    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getRecentGames(
        @y_2 url: String,
        @i("authorization") token: String,
        @t_2("locale") locale: String,
    ): b_2<RecentGames, ApiError>

    @f_2
    suspend fun getLatestWinners(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<LatestWinnersResponse, ApiError>

    @f_2
    suspend fun getProductMaintenance(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ProductMaintenance, ApiError>

    @f_2
    suspend fun getConfiguration(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Configuration, ApiError>

    @f_2
    suspend fun getPlayerFinances(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<PlayerFinances, ApiError>

    @f_2
    suspend fun getWithdrawalLimits(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<WithdrawalLimits, ApiError>

    @f_2
    suspend fun getHowToEarn(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<HowToEarnContent, ApiError>

    @f_2
    suspend fun getESportsContent(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ESportsContent, ApiError>

    @f_2
    suspend fun getFeatureFlags(
        @y_2 url: String
    ): b_2<FeatureFlag, ApiError>

    @f_2
    suspend fun getPreLaunchGame(
        @y_2 url: String,
        @i("authorization") token: String,
        @t_2("locale") locale: String
    ): b_2<PreLaunchGame, ApiError>

    @f_2
    suspend fun getSplashBackground(
        @y_2 url: String
    ): b_2<SplashBackground, ApiError>

    @f_2
    suspend fun getContactUsMapping(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<ContactUsMapping, ApiError>

    @f_2
    suspend fun getProductMapping(
        @y_2 url: String
    ): b_2<ProductMapping, ApiError>

    /**
     * Uses its own request and response types. A StartGameRequest or StartGame from startGame
     * cannot be used here.
     */
    @o_2
    suspend fun startGameV2(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: StartGameRequestV2
    ): b_2<StartGameV2, ApiError>

    @o_2
    suspend fun changePassword(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: ChangePasswordRequest
    ): b_2<Unit, ApiError>

    @f_2
    suspend fun getHolderNameRegex(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<HolderNameRegex, ApiError>

    @o_2
    suspend fun handleMessage(
        @y_2 url: String,
        @i("authorization") token: String,
        @a_2 body: HandleMessageRequest
    ): b_2<Unit, ApiError>

    /**
     * The annotation is written as mi.b_2 because the bare name b_2 is bound by the import of
     * o6.b_2, the result type. Unqualified, it would resolve to that type instead.
     */
    @retrofit2.http.DELETE
    suspend fun logout(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Unit, ApiError>

    @f_2
    @k_2("shouldNotCheckTokenExpired: true")
    suspend fun getLoyalty(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Loyalty, ApiError>

    /**
     * Body before token, so a positional call must supply the request second and the token last.
     */
    @o_2
    suspend fun claimBonusRebates(
        @y_2 url: String,
        @a_2 body: BonusRebatesRequest,
        @i("authorization") token: String
    ): b_2<BonusRebates, ApiError>

    @f_2
    suspend fun getVipConfig(
        @y_2 url: String,
        @i("authorization") token: String,
    ): b_2<VipConfig, ApiError>

    @o_2
    suspend fun declineFirstBonus(
        @y_2 url: String,
        @i("Authorization") token: String,
        @a_2 body: DeclineAllFirstBonusButOneRequest
    ): b_2<Unit, ApiError>

    @f_2
    suspend fun getPopupMessages(
        @y_2 url: String,
        @i("authorization") token: String
    ): b_2<Messages, ApiError>
}
