// Stand-in for the live-chat vendor's chat window widget (not on Maven Central): a message that
// the chat page posts to the app.
package com.livechatinc.inappchat

class ChatWindowMessage(val id: String?, val text: String?, val authorName: String?, val timestamp: String?)
