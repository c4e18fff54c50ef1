/*
 * Builds a full-size WebView, stores it on the activity and applies settings before any page
 * loads. The sports provider's product loads the gateway URL with the activity URL as its
 * redirectURL parameter, and every other product loads activity.url directly.
 */
package com.vellaria.cn.app

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView

class WebViewFactory(private val activity: WebViewActivity): (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val root = WebView(context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The view is assigned and configured inside also, before loadUrl, so the settings
            // apply to the first load.
            activity.webView = it

             activity.applyWebSettings()
        }

        if(activity.productName == WebViewActivity.sportsProviderId){
            // Uri.encode escapes the whole URL, so a value such as "?a=1" becomes "%3Fa%3D1" and
            // stays inside one query parameter.
            root.loadUrl("https://www.gateway.example/?redirectURL=${Uri.encode(activity.url)}")
        }else{
            root.loadUrl(activity.url)
        }
        return root
    }

}
