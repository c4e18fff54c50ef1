/*
 * Builds the relative request paths and absolute feed URLs the app calls, and turns
 * transaction-status and VIP-level strings into palette colors and localized labels. Most content
 * paths join a section suffix onto the prefix from getCmsContentBasePath, which inserts the locale
 * and ends with a slash. The other API and static-image paths are standalone literals with their
 * query strings, and the three feed URLs pass a fixed base through HostSetting.apply before
 * appending. Relative paths start with "/" and carry no scheme or host. The object keeps no state,
 * so calls can come in any order, and the Context-taking methods read string resources on every
 * call.
 */
package app.analytics2

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.vellaria.cn.app.R
import app.theme.ColorPalette

/**
 * Stateless singleton. Every argument is interpolated raw with no URL encoding, so spaces, "&" or
 * "?" in a value end up literally in the path or query.
 */
object ApiUrls {

    /**
     * The "zh-CN" default applies only when the argument is omitted. Passing null explicitly
     * yields "/api/native/v1/cmscontent/null/examplebrand-app-china/". The trailing slash lets
     * callers append suffixes without a separator, e.g. getLoginPath("en-US") gives
     * "/api/native/v1/cmscontent/en-US/examplebrand-app-china/login/login".
     */
    fun getCmsContentBasePath(locale: String? = "zh-CN"): String {
        return "/api/native/v1/cmscontent/$locale/examplebrand-app-china/"
    }

    /**
     * Player-name censoring and the product id are fixed in the query. Only date and locale vary,
     * and both are inserted as given.
     */
    fun getLatestWinnersPath(date: String, locale: String): String {
        return "/api/native/v1/content/latestwinners?censorplayernames=true&date=$date&productids=10000&locale=$locale"
    }

    fun getPlayerPromotionsPath(locale: String): String {
        return "/api/native/v1/promotions/GetListOfPlayerPromotions/$locale"
    }

    /**
     * A null s is interpolated as the text "null", giving ".../livecasino/null/livecasino".
     */
    fun getLiveCasinoPath(locale: String, s: String?): String {
        return getCmsContentBasePath(locale) + "livecasino/$s/livecasino"
    }

    fun getLoginPath(locale: String): String {
        return getCmsContentBasePath(locale) + "login/login"
    }

    fun getKenoLottoPath(locale: String, currency: String): String {
        return getCmsContentBasePath(locale) + "kenolotto/$currency/lotto"
    }

    /**
     * The fixed base goes through HostSetting.apply first, and the image name is appended
     * afterwards, so it is never passed to apply.
     */
    fun getLeagueIconUrl(imageName: String): String {
        return HostSetting.apply("https://api.feed.example/api/examplebrandfeed/getleagueicon/").plus(imageName)
    }

    fun getTeamIconUrl(imageName: String): String {
        return HostSetting.apply("https://api.feed.example/api/examplebrandfeed/getteamicon/").plus(imageName)
    }

    /**
     * The parameters follow "/api" directly with nothing inserted between, so any leading "/" or
     * "?" must already be in mFeedParameters.
     */
    fun getFeedUrl(mFeedParameters: String): String {
        return HostSetting.apply("https://api.feed.example/api") + mFeedParameters
    }

    /**
     * A null gameKey produces a path ending in "null.jpg".
     */
    fun getCasinoGameImagePath(gameKey: String?): String {
        return "/~/static/images/casino/games-external/ZH-ChinaApp/$gameKey.jpg"
    }

    fun getGameInfoImageDirPath(locale: String): String {
        return "/~/static/images/casino/games-external/gameinfo/$locale/"
    }

    fun getPlayerRemDataPath(locale: String): String {
        return "/api/native/v1/player/GetPlayerReMData/$locale"
    }

    fun getPokerPath(locale: String, currency: String): String {
        return getCmsContentBasePath(locale) + "poker/$currency/p2p"
    }

    /**
     * Produces the same string as getSingleLaunchGamePath for the same id.
     */
    fun getPreGameByExtGameIdPath(extGameId: String): String {
        return "/api/native/v1/ProdGame/pregamebyextgameid?ExtGameId=${extGameId}"
    }

    /**
     * The type segment comes before "product", e.g. type "casino" and product "slots" give
     * ".../casino/product/slots".
     */
    fun getProductPath(locale: String, productName: String, type: String): String {
        return getCmsContentBasePath(locale) + "$type/product/$productName"
    }

    fun getProductMappingPath(locale: String): String {
        return getCmsContentBasePath(locale) + "splash-page/product-mapping"
    }

    fun getProgressiveJackpotsPath(currency: String, portalId: String): String {
        return "/api/native/v1/prodgame/progressivejackpots?portalid=$portalId&currencycode=$currency"
    }

    /**
     * The page name is prefixed with "carousel-", e.g. ("home", "en-US", "CNY") gives
     * ".../promotions/CNY/carousel-home". A null currency becomes the segment "null".
     */
    fun getPromotionCarouselPath(page: String, locale: String, currency: String?): String {
        return getCmsContentBasePath(locale) + "promotions/$currency/carousel-$page"
    }

    fun getPromotionCategoriesPath(locale: String, currency: String): String {
        return getCmsContentBasePath(locale) + "promotions/$currency/categories"
    }

    fun getCasinoProvidersImagePath(): String {
        return "/~/static/images/examplebrand-app-china/casino/providers/"
    }

    fun getQuickDepositSnackbarPath(locale: String): String {
        return getCmsContentBasePath(locale) + "quick-deposit/quick-deposit-snackbar"
    }

    fun getRecentAndPromotedGamesPath(locale: String): String {
        // Result size and the promoted-game spacing are fixed in the query, and only the language
        // varies.
        return "/api/native/v1/ProdGame/recent-and-promoted?maxcount=20&addpromotedgameeverynslots=5&language=$locale"
    }

    fun getPromotionsPath(locale: String, currency: String): String {
        return getCmsContentBasePath(locale) + "promotions/$currency/promotions"
    }

    fun getRemProfileImagePath(remProfileId: String): String =
        "/~/static/images/examplebrand-app-china/relationship-manager/$remProfileId.png"

    fun getRemIconPath(key: String): String =
        "/~/static/images/icons/icon-rem-$key.svg"

    fun getRemContentsPath(locale: String): String =
        getCmsContentBasePath(locale) + "relationship-manager/rem-contents"

    fun getSignupBonusPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "bonus/$currency/signup"

    fun getAnnouncementPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "announcement/$currency/announcement"

    fun getSplashLoadingPath(locale: String): String =
        getCmsContentBasePath(locale) + "splash-page/loading"

    fun getRegistrationBannerPath(locale: String): String =
        getCmsContentBasePath(locale) + "registration/banner_note"

    fun getSportsPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "sports/$currency/sports"

    /**
     * Builds a new read-only map on each call, resolving all fifteen strings against the given
     * Context's resources. Keys run contiguously from 0 to 14, so looking up any other status code
     * returns null.
     */
    fun getBonusStatusLabels(context: Context): Map<Int, String> =
        mapOf(
            0  to context.getString(R.string.bonus_status_declined),
            1  to context.getString(R.string.bonus_status_active),
            2  to context.getString(R.string.bonus_status_pending),
            3  to context.getString(R.string.bonus_status_expired),
            4  to context.getString(R.string.bonus_status_frozen),
            5  to context.getString(R.string.bonus_status_lost),
            6  to context.getString(R.string.bonus_status_redeemed),
            7  to context.getString(R.string.bonus_status_waiting),
            8  to context.getString(R.string.bonus_status_waiting_manual),
            9  to context.getString(R.string.bonus_status_awarded_external),
            10 to context.getString(R.string.bonus_status_award_waiting),
            11 to context.getString(R.string.bonus_status_financial_approval),
            12 to context.getString(R.string.bonus_status_waiting_external),
            13 to context.getString(R.string.bonus_status_unsuccessful_external_awarding),
            14 to context.getString(R.string.bonus_status_redeem_waiting)
        )

    /**
     * skipPreGame renders as "true" or "false", while freePlay is always "false" in the produced
     * path.
     */
    fun getLaunchGameByExtIdPath(externalId: String, skipPreGame: Boolean): String =
        "/api/native/v2/prodGame/launch/gamebyextgameid/$externalId?skipPregameCheck=$skipPreGame&freePlay=false"

    /** The pre-game information of one game, by its external id. */
    fun getSingleLaunchGamePath(externalId: String): String =
        "/api/native/v1/ProdGame/pregamebyextgameid?ExtGameId=$externalId"

    fun getExternalWalletPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "wallets/$currency/external-wallet"

    fun getKenoLottoTcgPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "kenolotto/$currency/tcg"

    fun getCasinoCategoriesPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "casino/$currency/categories"

    /**
     * Matching is exact and case-sensitive. null and any unlisted value, including "CANCEL", fall
     * through to color63.
     */
    fun getTransactionStatusId(status: String?): Color = when (status) {
        "SUCCESSFUL" -> ColorPalette.color60
        "PENDING" -> ColorPalette.color59
        "DECLINED" -> ColorPalette.color62
        "CANCELLED" -> ColorPalette.color61
        else -> ColorPalette.color63
    }

    fun getCasinoPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "casino/$currency/casino"

    /**
     * Unlike the color mapping, "CANCEL" has its own label here. null or any other value returns
     * an empty string rather than a fallback label.
     */
    fun getTransactionStatusText(context: Context, status: String?): String = when (status) {
        "SUCCESSFUL" -> context.getString(R.string.my_recent_transactions_status_successful)
        "PENDING" -> context.getString(R.string.my_recent_transactions_status_pending)
        "DECLINED" -> context.getString(R.string.my_recent_transactions_status_declined)
        "CANCELLED" -> context.getString(R.string.my_recent_transactions_status_cancelled)
        "CANCEL" -> context.getString(R.string.my_recent_transactions_status_cancel)
        else -> ""
    }

    fun getVipImagePath(name: String): String =
        "/~/static/images/examplebrand-app-china/vip/$name.png"

    /**
     * Each branch accepts two spellings of the same tier, one with the "VIP - " prefix. null,
     * unknown values and "VIP - Elite - V60" all get color04.
     */
    fun getVipLevelId(vipLevelType: String?): Color = when (vipLevelType) {
        "Bronze - R10", "VIP - Bronze - V10" -> ColorPalette.color31
        "Silver - R50", "VIP - Silver - V20" -> ColorPalette.color32
        "Gold - V30", "VIP - Gold - V30" -> ColorPalette.color33
        "Platinum - V40", "VIP - Platinum - V40" -> ColorPalette.color34
        "Diamond - V50", "VIP - Diamond - V50" -> ColorPalette.color35
        else -> ColorPalette.color04
    }

    fun getChatContactUsPath(locale: String): String =
        getCmsContentBasePath(locale) + "chat/contact-us"

    fun getVipConfigPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "vip/$currency/config-vip"

    fun getMostPlayedGamesPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "inhouse_progressive_jackpots/$currency/most_played_games/most_played_games"

    fun getVipFaqPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "vip/$currency/faq"

    /**
     * The draw-time type is passed through as given, and the path sits outside the CMS prefix.
     */
    fun getDrawsAndResultsPath(drawTimeType: String, locale: String): String =
        "/api/native/v1/content/drawsandresults?drawtimetype=$drawTimeType&locale=$locale"

    fun getVipTermsPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "vip/$currency/generalterms"

    fun getEsportsPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "esports/$currency/esports"

    fun getChatVipMappingsPath(locale: String): String =
        getCmsContentBasePath(locale) + "chat/chat-vip-mappings"

    /**
     * priority=true is fixed, and the wallet id fills the productid parameter.
     */
    fun getExternalBalancePath(walletId: String): String =
        "/api/native/v1/balance/external?productid=$walletId&priority=true"

    /**
     * Returns a new mutable HashMap of eleven entries on each call. Keys with the "VIP - " prefix
     * resolve to the account_old_* strings, and "Elite" exists only in that form, so "Elite - ..."
     * without the prefix finds no entry.
     */
    fun getVipLevelLabels(context: Context): HashMap<String, String> = hashMapOf(
        "VIP - Bronze - V10" to context.getString(R.string.account_old_vip_level_bronze),
        "VIP - Silver - V20" to context.getString(R.string.account_old_vip_level_silver),
        "VIP - Gold - V30" to context.getString(R.string.account_old_vip_level_gold),
        "VIP - Platinum - V40" to context.getString(R.string.account_old_vip_level_platinum),
        "VIP - Diamond - V50" to context.getString(R.string.account_old_vip_level_diamond),
        "VIP - Elite - V60" to context.getString(R.string.account_old_vip_level_elite),
        "Bronze - R10" to context.getString(R.string.account_vip_level_bronze),
        "Silver - R50" to context.getString(R.string.account_vip_level_silver),
        "Gold - V30" to context.getString(R.string.account_vip_level_gold),
        "Platinum - V40" to context.getString(R.string.account_vip_level_platinum),
        "Diamond - V50" to context.getString(R.string.account_vip_level_diamond)
    )

    /**
     * The only CMS path built without a caller locale, so it always resolves under zh-CN:
     * "/api/native/v1/cmscontent/zh-CN/examplebrand-app-china/splash-page/feature-flag".
     */
    fun getFeatureFlagPath(): String = getCmsContentBasePath() + "splash-page/feature-flag"

    fun getWelcomeMessagePath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "registration/$currency/welcome_message"

    fun getGameProvidersPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "casino/$currency/game-providers"

    fun getSplashWidgetPath(locale: String): String =
        getCmsContentBasePath(locale) + "splash-page/widget"

    /**
     * A cashier API path keyed by locale alone. It does not use the CMS prefix.
     */
    fun getHolderNameRegexPath(locale: String): String =
        "/api/native/v1/cashier/holdernameregex/$locale"

    fun getWithdrawalMethodsPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "withdrawal/$currency/withdrawal-methods"

    fun getHomeCasinoPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "home/$currency/casino"

    fun getHomeEsportsPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "home/$currency/esports"

    /**
     * Sits under the promotions section, not home, although it is named for the home hero banner.
     */
    fun getHeroBannerPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "promotions/$currency/hero-banner-home"

    fun getHomeKenoLottoPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "home/$currency/keno-lotto"

    fun getHowToEarnPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "vip/$currency/howtoearn"

    fun getKenoLottoJackpotPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "kenolotto/$currency/jackpot"

    /**
     * The jackpot CMS entries nest two levels under the currency, e.g.
     * ".../inhouse_progressive_jackpots/CNY/banner/jackpot_banner".
     */
    fun getJackpotBannerPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "inhouse_progressive_jackpots/$currency/banner/jackpot_banner"

    fun getJackpotPagePath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "inhouse_progressive_jackpots/$currency/jackpots_page/jackpot_page"

    fun getKenoPath(locale: String, currency: String): String =
        getCmsContentBasePath(locale) + "kenolotto/$currency/keno"

    /**
     * The game name becomes the file name with ".png" appended, so it must match the stored image
     * name exactly, including case.
     */
    fun getKenoProductImagePath(gameName: String): String =
        "/~/static/images/examplebrand-app-china/kenolotto/products/$gameName.png"

}
