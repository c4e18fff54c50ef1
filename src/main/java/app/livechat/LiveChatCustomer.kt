/*
 * Holds license, group, visitor name, email and custom string parameters.
 */
package app.livechat

data class LiveChatCustomer(
    val licenseId: String,
    val groupId: String,
    val visitorName: String,
    val visitorEmail: String,
    val customParams: HashMap<String, String>,
)
