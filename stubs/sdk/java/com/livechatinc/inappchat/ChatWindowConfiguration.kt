// Stand-in for the live-chat vendor's chat window widget (not on Maven Central): what the window
// opens with, the licence, the group and the visitor with its custom parameters.
package com.livechatinc.inappchat

class ChatWindowConfiguration(
    val licenceNumber: String,
    val groupId: String?,
    val visitorName: String?,
    val visitorEmail: String?,
    val customParams: Map<String, String>?,
)
