/*
 * Builds a WebView with JavaScript enabled and a JsBridge registered as "Android", so page scripts
 * can call Android.postMessage.
 */
package com.vellaria.cn.app.ui.profile

import android.content.Context
import android.webkit.WebView
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

internal class WebViewFactory(private val model: BankDetailsViewModel) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(JsBridge(model), "Android")
        }
    }
}
