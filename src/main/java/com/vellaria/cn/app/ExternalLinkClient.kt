/*
 * WebViewClient that sends each URL the page tries to navigate to into an ACTION_VIEW intent
 * instead of loading it in place.
 */
package com.vellaria.cn.app

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class ExternalLinkClient(private val activity: WebViewActivity): WebViewClient() {

    override fun shouldOverrideUrlLoading(root: WebView, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)) //ACTION_VIEW 跳转浏览器
        activity.startActivity(intent)
        if (activity.name == "MG") {
            activity.webView.removeView(root)
        }
        // Returning true marks the navigation as handled, so the WebView does not load the URL
        // itself.
        return true
    }
}
