package com.vellaria.cn.app.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.MainActivityViewModel
import com.vellaria.cn.app.R
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Creates the quick-deposit web view the way DepositActivity sets up its own: the session cookie
 * for the deposit host, a POST of the parameters (a GET when there are none), and a file chooser
 * whose pending callback is kept in fileChooserCallback for the launcher's result. Each finished
 * page scrolls the sheet back to its top; the site's deposit link requests the deposit page again.
 */
class QuickDepositWebViewFactory(
    private val viewModel: MainActivityViewModel,
    private val context: Context,
    private val url: String,
    private val parameters: String,
    private val fileChooserCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val launcher: ActivityResultLauncher<Intent>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : (Context) -> WebView {
    override fun invoke(viewContext: Context): WebView = WebView(viewContext).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // A chooser still open gets an empty answer before the new one replaces it.
                fileChooserCallback.value?.onReceiveValue(null)
                fileChooserCallback.value = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                return try {
                    launcher.launch(Intent.createChooser(intent, ""))
                    true
                } catch (_: ActivityNotFoundException) {
                    fileChooserCallback.value = null
                    false
                }
            }
        }
        webViewClient = object : WebViewClient() {
            // The page's link to the site's deposit page asks for the deposit again, as the game
            // pages do; the sheet opens its answer in DepositActivity.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url != context.getString(R.string.webview_deposit_url, viewModel.normalizedBaseUrl)) return false
                viewModel.deposit()
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                scope.launch { scrollState.scrollTo(0) }
            }
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val depositUrl = this@QuickDepositWebViewFactory.url
        if (depositUrl.isNotEmpty()) {
            val parsedUrl = URL(depositUrl)
            val sessionId = parameters.substringAfter("sessionId=", "").substringBefore("&")
            cookieManager.setCookie("${parsedUrl.protocol}://${parsedUrl.host}", "s=$sessionId")
            cookieManager.setAcceptThirdPartyCookies(this, true)
            cookieManager.flush()
            if (parameters.isNotEmpty()) postUrl(depositUrl, parameters.toByteArray()) else loadUrl(depositUrl)
        }
    }
}
