package protocol

import com.evdedex.api.response.model.UserProfile
import org.json.JSONObject

/** Asks for the profile of the user [userId] (an agent of the consumer's conversation). */
class GetUserProfile(private val userId: String) {
    fun toJsonString(requestId: Long): String =
        BaseRequest.frame(requestId, "userprofile.GetUserProfile", JSONObject().put("userId", userId))

    /** The answer: the user's profile. */
    class Response(json: JSONObject) : BaseResponse<UserProfile>(json) {
        private val body = UserProfile(json.optJSONObject("body") ?: JSONObject())

        override fun getBody() = body
    }
}
