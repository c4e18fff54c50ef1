/*
 * Builds relative paths for portal API calls. Most are fixed strings, and the two jackpot paths
 * add query parameters with their values inserted as given.
 */
package app.analytics2

object ApiPaths {

    fun tokenVerifyPath(): String =
        "/api/portal/v1/player/token/verify"


    fun portalConfigPath(): String =
        "/api/portal/v1/config/portal"

    fun jackpotsPath(
        currencyCode: String,
        countryCode: String,
        id: String?
    ): String {
        val currencyPart = "?currencyCode=$currencyCode"
        val countryPart = "&countryCode=$countryCode"
        // The id is added only when it is neither null nor empty; for example, ("USD", "CN", null)
        // gives "/api/portal/v1/jackpots?currencyCode=USD&countryCode=CN".
        val idPart = if (!id.isNullOrEmpty()) "&id=$id" else ""
        return "/api/portal/v1/jackpots$currencyPart$countryPart$idPart"
    }
    fun tokenPath(): String =
        "/api/portal/v1/player/token"


    fun segmentsPath(): String =
        "/api/portal/v1/player/segments?MarketingSegmentType=Default"

    fun latestWinnersPath(
        jackpotId: String,
        tierId: String?,
        from: String?
    ): String {
        // Tier and date are left out only when null; an empty string still adds the key with no
        // value.
        val tierPart = if (tierId != null) "&JackpotTierId=$tierId" else ""
        val datePart = if (from != null) "&AwardedDateFrom=$from" else ""
        return "/api/portal/v1/jackpots/latest-winners?JackpotId=$jackpotId$tierPart$datePart"
    }

    fun lobbyForProductPath(): String =
        "/api/portal/v1/prod-game/player/lobby-for-product"

    fun contactInfoVerificationPath(): String =
        "/api/portal/v1/player/contact-info-verification"
}
