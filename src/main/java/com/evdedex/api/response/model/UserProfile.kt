package com.evdedex.api.response.model

import org.json.JSONObject

/**
 * A user's profile as the server sends it (the body of userprofile.GetUserProfileResponse): first and
 * last name ("fName", "lName"), nickname, avatar URL ("avatarUrl") and employee id; [A] sets the type
 * of user that was asked for.
 */
class UserProfile(json: JSONObject) {
    val firstName: String? = json.optString("fName").ifEmpty { null }
    val lastName: String? = json.optString("lName").ifEmpty { null }
    val nickname: String? = json.optString("nickname").ifEmpty { null }
    val avatarUrl: String? = json.optString("avatarUrl").ifEmpty { null }
    val employeeId: String? = json.optString("employeeId").ifEmpty { null }

    var userType: UserType? = null
        private set

    fun A(userType: UserType?) {
        this.userType = userType
    }

    /** Kinds of user of a conversation. */
    enum class UserType { CONSUMER, AGENT }
}
