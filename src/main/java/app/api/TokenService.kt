package app.api

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.response.LoginExtended
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Logs in again for TokenAuthenticator (LoginExtended with the stored credentials). */
interface TokenService {
    @POST
    suspend fun refreshToken(@Url url: String, @Body params: Map<String, String>): ApiResult<LoginExtended, ApiError>
}
