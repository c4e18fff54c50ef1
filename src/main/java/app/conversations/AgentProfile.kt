package app.conversations

/** An agent's profile: names, avatar and employee id. */
class AgentProfile(
    private val firstName: String?,
    private val lastName: String?,
    private val avatarUrl: String?,
    private val employeeId: String?,
    private val nickname: String?,
) {
    fun getFirstName() = firstName

    fun getLastName() = lastName

    fun getAvatarUrl() = avatarUrl

    fun getEmployeeId() = employeeId

    fun getNickname() = nickname
}
