package app.api

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.response.MFeedMatch
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Url

/** The sports match feed; the URL comes from ApiUrls.getFeedUrl. */
interface FeedMatchApi {
    @GET
    suspend fun getFeedMatches(@Url url: String): ApiResult<ArrayList<MFeedMatch>, ApiError>
}
