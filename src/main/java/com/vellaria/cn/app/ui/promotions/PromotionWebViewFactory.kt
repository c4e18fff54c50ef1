/*
 * Creates the promotion WebView from a context and stores it in webViewState so other actions can
 * reload it. It then starts loading urlState.value with caching off and attaches
 * PromotionWebViewClient, which shares the same url and loading states.
 */
package com.vellaria.cn.app.ui.promotions

import android.graphics.Color

/** Creates the web view that shows the promotion page. */
internal class PromotionWebViewFactory(
    private val webViewState: androidx.compose.runtime.MutableState<android.webkit.WebView?>,
    private val urlState: androidx.compose.runtime.MutableState<String>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>
) : (android.content.Context) -> android.webkit.WebView {
    override fun invoke(context: android.content.Context): android.webkit.WebView {
        val webView = android.webkit.WebView(context)
        // The instance is published before setup, so later reloads through webViewState target
        // this view.
        webViewState.value = webView
        webView.layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With LOAD_NO_CACHE, every load, reloads included, goes to the network instead of the
        // cache.
        webView.settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        webView.setBackgroundColor(Color.WHITE)
        webView.loadUrl(urlState.value)
        webView.webViewClient = PromotionWebViewClient(loadingState, context, urlState)
        return webView
    }
}
