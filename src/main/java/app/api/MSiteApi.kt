package app.api

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.MsiteApiError
import com.vellaria.cn.app.data.models.PgApiError
import com.vellaria.cn.app.data.models.request.pgapi.PgApiProductLobbyRequest
import com.vellaria.cn.app.data.models.response.JackpotWinners
import com.vellaria.cn.app.data.models.response.msite.JackpotMSiteResponse
import com.vellaria.cn.app.data.models.response.msite.PgApiProductLobby
import com.vellaria.cn.app.data.models.response.msite.PlayerMarketingSegments
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The portal ("mSite") API that MSiteRepository calls; every method takes its full URL. */
interface MSiteApi {
    /** Creates a player token (OTP) of the given type. */
    @FormUrlEncoded
    @POST
    suspend fun submitReward(
        @Url url: String,
        @Header("authorization") token: String,
        @Field("playerTokenTypeId") playerTokenTypeId: String
    ): ApiResult<Unit, MsiteApiError>

    /** Sends a verification code to the contact. */
    @FormUrlEncoded
    @POST
    suspend fun claimReward(
        @Url url: String,
        @Header("authorization") token: String,
        @Field("contactId") contactId: Int
    ): ApiResult<Unit, MsiteApiError>

    @GET
    suspend fun fetchJackpot(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<JackpotMSiteResponse, ApiError>

    @GET
    suspend fun fetchJackpotWinners(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<JackpotWinners, ApiError>

    @GET
    suspend fun fetchSettings(@Url url: String): ApiResult<Unit, MsiteApiError>

    @GET
    suspend fun fetchPlayerSegments(
        @Url url: String,
        @Header("authorization") token: String
    ): ApiResult<PlayerMarketingSegments, ApiError>

    @POST
    suspend fun fetchProductLobby(
        @Url url: String,
        @Header("authorization") token: String,
        @Body body: PgApiProductLobbyRequest
    ): ApiResult<PgApiProductLobby, PgApiError>

    /** Verifies the code sent to the contact. */
    @FormUrlEncoded
    @POST
    suspend fun updateReward(
        @Url url: String,
        @Header("authorization") token: String,
        @Field("contactId") contactId: Int,
        @Field("verificationCode") verificationCode: String
    ): ApiResult<Unit, MsiteApiError>

    /** Verifies a player token. */
    @FormUrlEncoded
    @POST
    suspend fun submitFeedback(
        @Url url: String,
        @Header("authorization") token: String,
        @Field("playerTokenTypeId") playerTokenTypeId: String,
        @Field("tokenCode") tokenCode: String
    ): ApiResult<Unit, MsiteApiError>
}
