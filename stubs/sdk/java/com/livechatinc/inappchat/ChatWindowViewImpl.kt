// Stand-in for the live-chat vendor's chat window widget (not on Maven Central): a full-screen
// view that loads the chat page for the configured licence, group and visitor in a WebView and
// reports loading, errors, links and messages to the listener. The page comes from
// ChatWindowViewImpl.chatUrl (system property "livechat.url"), by default the backend stand-in
// on this machine.
package com.livechatinc.inappchat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.chatwindow.ChatWindowEventsListener
import app.chatwindow.ChatWindowView
import com.vellaria.cn.app.R
import org.json.JSONObject

class ChatWindowViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ChatWindowView {

    private var configuration: ChatWindowConfiguration? = null
    private var listener: ChatWindowEventsListener? = null
    var webView: WebView? = null
        private set
    var chatPageUrl: String? = null
        private set

    override fun configure(configuration: ChatWindowConfiguration): Boolean {
        if (configuration.licenceNumber.isBlank()) return false
        this.configuration = configuration
        return true
    }

    override fun setEventsListener(listener: ChatWindowEventsListener?) {
        this.listener = listener
    }

    override fun initialize() {
        val config = configuration
        if (config == null) {
            listener?.onError(ChatWindowErrorType.InitialConfiguration, -1, "Chat window is not configured")
            return
        }
        val view = findViewById<WebView>(R.id.chat_window_web_view) ?: WebView(context).also {
            it.id = R.id.chat_window_web_view
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.addJavascriptInterface(Bridge(), "androidMobileWidget")
        view.webViewClient = Client()
        webView = view
        chatPageUrl = pageUrl(config)
        listener?.onLoadingChanged(true)
        view.loadUrl(chatPageUrl!!)
    }

    override fun isWindowOpen(): Boolean = visibility == View.VISIBLE && webView != null

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun setVisible(visible: Boolean?) {
        visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    override fun release() {
        webView?.let {
            it.stopLoading()
            removeView(it)
            it.destroy()
        }
        webView = null
        (parent as? ViewGroup)?.removeView(this)
    }

    // The chat page starts no activity for a result here, so there is nothing to take back.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private fun pageUrl(config: ChatWindowConfiguration): String {
        val builder = Uri.parse(chatUrl).buildUpon()
            .appendQueryParameter("license_id", config.licenceNumber)
        config.groupId?.let { builder.appendQueryParameter("group", it) }
        config.visitorName?.let { builder.appendQueryParameter("name", it) }
        config.visitorEmail?.let { builder.appendQueryParameter("email", it) }
        config.customParams?.forEach { (k, v) -> builder.appendQueryParameter("params[$k]", v) }
        return builder.build().toString()
    }

    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            listener?.onLoadingChanged(true)
        }

        override fun onPageFinished(view: WebView, url: String) {
            listener?.onLoadingChanged(false)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            if (listener?.shouldOverrideUrlLoading2(uri) == true) return true
            if (uri.toString().startsWith(chatUrl)) return false
            listener?.startChatActivity(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE_LINK)
            return true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (!request.isForMainFrame) return
            listener?.onLoadingChanged(false)
            val ignored = listener?.onError(ChatWindowErrorType.WebViewClient, error.errorCode, error.description?.toString()) ?: false
            if (!ignored) setVisible(false)
        }
    }

    private inner class Bridge {
        @JavascriptInterface
        fun postMessage(json: String) {
            val event = JSONObject(json)
            post {
                when (event.optString("type")) {
                    "hideChatWindow" -> {
                        setVisible(false)
                        listener?.onWindowClosed()
                    }
                    "newMessage" -> {
                        val m = event.optJSONObject("message") ?: JSONObject()
                        val message = ChatWindowMessage(m.optString("id"), m.optString("text"), m.optString("author"), m.optString("timestamp"))
                        listener?.onNotificationReceived(message, visibility == View.VISIBLE)
                    }
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE_LINK = 21354

        /** Base URL of the chat page; a setting points it at this machine. */
        @JvmStatic
        var chatUrl: String = System.getProperty("livechat.url", "http://127.0.0.1:8089/livechat")
    }
}
