/*
 * Resolves a feed provider name to a URL through ApiUrls, calls FeedMatchApi with it and returns
 * the API's result unchanged.
 */
package app.repository

import app.api.FeedMatchApi
import com.vellaria.cn.app.data.models.ApiError
import network.ApiResult
import com.vellaria.cn.app.data.models.response.MFeedMatch
import app.analytics2.ApiUrls

class FeedMatchRepository (private val feedMatchApi: FeedMatchApi) {

    suspend fun getFeedMatches(feedProvider: String) : ApiResult<ArrayList<MFeedMatch>, ApiError>{
        return feedMatchApi.getFeedMatches(ApiUrls.getFeedUrl(feedProvider))
    }
}
