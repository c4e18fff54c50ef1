package app.conversations

/** A brand account of the signed-in consumer: the token its requests carry. */
class AccountInfo(private val token: String?) {
    fun getToken() = token
}
