package app.api

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.response.MobileResource
import com.vellaria.cn.app.data.models.response.MobileResourceList
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Url

/** The mobile-resource config files; the callers pass the full URL of the file. */
interface MobileResourceApi {
    @GET
    suspend fun getResourceList(@Url url: String): ApiResult<MobileResourceList, ApiError>

    @GET
    suspend fun getResource(@Url url: String): ApiResult<MobileResource, ApiError>

    /** The config file under the builder's base URL. */
    @GET("android-china.json")
    suspend fun getDefaultResource(): ApiResult<MobileResource, ApiError>
}
