// Stand-in for the live-chat vendor's chat window widget (not on Maven Central): where an error
// in the window came from.
package com.livechatinc.inappchat

enum class ChatWindowErrorType {
    WebViewClient,
    WebViewLoad,
    InitialConfiguration,
    NoChatUrl,
}
