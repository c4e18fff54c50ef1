/*
 * Watches the promotion web view, turning load failures into a true value in loadingState and
 * keeping navigation on the promotion page. Resource, HTTP and SSL errors each set the flag to
 * true. A navigation to any URL other than urlState.value is handed to ExternalLinks. A URL
 * containing error/404 is blocked and sets the flag.
 */
package com.vellaria.cn.app.ui.promotions

import app.analytics2.ExternalLinks

/** Flags load errors and opens links other than the promotion page externally. */
class PromotionWebViewClient(
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val context: android.content.Context,
    private val urlState: androidx.compose.runtime.MutableState<String>,
) : android.webkit.WebViewClient() {

    override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null && !url.contains("error/404", ignoreCase = true)) {
            if (!loadingState.value) {
                loadingState.value = false
            }
        }
    }

    override fun onReceivedError(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
        e: android.webkit.WebResourceError?,
    ) {
        super.onReceivedError(view, request, e)
        // Failures of any request in the page set the flag. Of the methods here, only the
        // external-link branch below writes false in a way that changes it.
        loadingState.value = true
    }

    override fun onReceivedHttpError(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
        response: android.webkit.WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, response)
        loadingState.value = true
    }

    override fun onReceivedSslError(
        view: android.webkit.WebView?,
        handler: android.webkit.SslErrorHandler?,
        e: android.net.http.SslError?,
    ) {
        super.onReceivedSslError(view, handler, e)
        // super is called first, so WebViewClient's default handling, which cancels the load,
        // applies before the flag is set.
        loadingState.value = true
    }

    override fun shouldOverrideUrlLoading(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
    ): Boolean {
        val url = request?.url?.toString().orEmpty()
        // Branches are tried in order. A link that differs from urlState.value and lacks error/404
        // opens outside and returns true, so the web view stays put. A link containing error/404
        // is cancelled and flagged. A string equal to urlState.value returns false and loads in
        // place.
        return when {
            url != urlState.value && !url.contains("error/404", ignoreCase = true) -> {
                loadingState.value = false
                ExternalLinks.openUrl(context, url)
                true
            }

            url.contains("error/404", ignoreCase = true) -> {
                loadingState.value = true
                true
            }

            else -> false
        }
    }
}
