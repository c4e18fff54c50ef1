/*
 * Calls the mobile site API. Each call builds a full URL by prefixing preference.msiteUrl to a
 * path from ApiPaths, and most calls add a Bearer header built from preference.accessToken. The
 * URL and the token are read from SecurePrefs on every call. The currency, username and brandCode
 * fields are read once, when the repository is constructed, so they keep their construction-time
 * values. All methods return the API's ApiResult as is.
 */
package app.repository

import app.analytics2.ApiPaths
import app.api.MSiteApi
import app.prefs.SecurePrefs
import app.prefs.*
import com.vellaria.cn.app.data.models.ApiError
import network.ApiResult
import com.vellaria.cn.app.data.models.MsiteApiError
import com.vellaria.cn.app.data.models.PgApiError
import com.vellaria.cn.app.data.models.request.pgapi.PgApiProductLobbyRequest
import com.vellaria.cn.app.data.models.response.JackpotWinners
import com.vellaria.cn.app.data.models.response.msite.JackpotMSiteResponse
import com.vellaria.cn.app.data.models.response.msite.PgApiProductLobby
import com.vellaria.cn.app.data.models.response.msite.PlayerMarketingSegments

class MSiteRepository (private val mSiteApi: MSiteApi,  private val preference: SecurePrefs) {

    /**
     * Fixed at construction. A missing profile or currency becomes an empty string, and that
     * string goes into the jackpot path.
     */
    val currency: String = preference.profile?.currency?:""
    /**
     * Holds preference.countryCode, fixed at construction, with null turned into an empty string.
     */
    val username: String = preference.countryCode?:""
    /**
     * Fixed at construction from languageCode and sent as the brand code in product lobby
     * requests.
     */
    val brandCode: String = preference.languageCode

    suspend fun submitReward(request: String): ApiResult<Unit, MsiteApiError> {
        return mSiteApi.submitReward(
          buildUrl(ApiPaths.tokenPath()),
          getAuthHeader(), request
        )
    }



    /**
     * Uses the same path as updateReward and differs only in the arguments passed to the API.
     */
    suspend fun claimReward(rewardId: Int): ApiResult<Unit, MsiteApiError> {
       return mSiteApi.claimReward(
           buildUrl(ApiPaths.contactInfoVerificationPath()),
           getAuthHeader(), rewardId
        )
    }

    /**
     * The product id defaults to an empty string. It is combined with the construction-time
     * currency and username when the jackpot path is built.
     */
    suspend fun fetchJackpot(productId: String?=""): ApiResult<JackpotMSiteResponse, ApiError> {
        return mSiteApi.fetchJackpot(
            buildUrl(
                ApiPaths.jackpotsPath(currency,username,productId)
            ),
            getAuthHeader()
        )

    }


    /**
     * Null and empty dates are treated alike: both become null before the path is built. For
     * example, "" and null give the same URL.
     */
    suspend fun fetchJackpotWinners(productId: String,startDate: String?,endDate: String?): ApiResult<JackpotWinners, ApiError> {
        return mSiteApi.fetchJackpotWinners(
            buildUrl(
                ApiPaths.latestWinnersPath(
                    productId,
                    startDate.takeIf { !it.isNullOrEmpty() },
                    endDate.takeIf { !it.isNullOrEmpty() }
                )
            ),
            getAuthHeader()
        )
    }

    /**
     * Sends no authorization value, unlike the other calls here.
     */
    suspend fun fetchSettings(): ApiResult<Unit, MsiteApiError> {
        return mSiteApi.fetchSettings(
            buildUrl(
                ApiPaths.portalConfigPath()
            )
        )
    }

    /**
     * Passes the raw access token, not the Bearer-prefixed value from getAuthHeader.
     */
    suspend fun fetchPlayerSegments(): ApiResult<PlayerMarketingSegments, ApiError> {
        return mSiteApi.fetchPlayerSegments(
            buildUrl(
                ApiPaths.segmentsPath()
            ),preference.accessToken
        )
    }

    /**
     * Reads the token on each call, so a token stored later is used by the next request.
     */
    private fun getAuthHeader(): String = "Bearer ${preference.accessToken}"

    /**
     * Joins the two strings directly, so the path must supply any slash that msiteUrl lacks.
     */
    private fun buildUrl(path: String) = "${preference.msiteUrl}$path"

    /**
     * The request body carries the lobby and product ids, the construction-time brandCode and the
     * caller's segment map.
     */
    suspend fun fetchProductLobby(lobbyId:String,productId: String,incomingPlayerMarketingSegments:Map<String,String>): ApiResult<PgApiProductLobby, PgApiError> {
        return mSiteApi.fetchProductLobby(
            buildUrl(
                ApiPaths.lobbyForProductPath()
            ),
            getAuthHeader(),PgApiProductLobbyRequest(lobbyId,productId,brandCode,incomingPlayerMarketingSegments)
        )
    }

    suspend fun updateReward(rewardId: Int, status: String): ApiResult<Unit, MsiteApiError> {
        return mSiteApi.updateReward(
            buildUrl(ApiPaths.contactInfoVerificationPath()),
            getAuthHeader(), rewardId, status
        )
    }

    /**
     * Posts the product name and comment to tokenVerifyPath with the Bearer header.
     */
    suspend fun submitFeedback(productName: String, comment: String): ApiResult<Unit, MsiteApiError> {
        return mSiteApi.submitFeedback(
            buildUrl(ApiPaths.tokenVerifyPath()),
            getAuthHeader(), productName, comment
        )
    }
}
