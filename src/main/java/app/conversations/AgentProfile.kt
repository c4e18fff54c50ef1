package app.conversations

import com.evdedex.api.response.model.UserProfile

/** An agent's profile: user id, names, avatar and employee id. */
class AgentProfile(
    private val firstName: String?,
    private val lastName: String?,
    private val avatarUrl: String?,
    private val employeeId: String?,
    private val nickname: String?,
) {
    /** The profile that the server sent. */
    constructor(profile: UserProfile) : this(profile.firstName, profile.lastName, profile.avatarUrl, profile.employeeId, profile.nickname)

    fun getFirstName() = firstName

    fun getLastName() = lastName

    fun getAvatarUrl() = avatarUrl

    fun getEmployeeId() = employeeId

    fun getNickname() = nickname

    private var userId: String? = null

    fun getUserId() = userId

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    /** The nickname, or else the first and last names. */
    fun getDisplayName(): String = nickname?.ifEmpty { null } ?: listOfNotNull(firstName, lastName).joinToString(" ")
}
