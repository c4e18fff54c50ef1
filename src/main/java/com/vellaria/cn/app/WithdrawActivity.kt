/*
 * Hosts a withdrawal web page inside a Compose screen. onCreate reads the launch extras, draws a
 * top bar, builds a WebView, sets an "s" session cookie and loads the page in one of three ways.
 * UrlInterceptClient ends the activity when navigation reaches known finish addresses, in one case
 * returning a result flag. The chrome client does two jobs: it gathers HTML echoed to the console
 * and reloads it in the crypto flow, and it passes file uploads to a system picker whose answer
 * comes back through onActivityResult via the shared filePathCallback field. Inline image
 * downloads are saved to the Download folder and reported through snackbar state owned by the
 * composition.
 */
package com.vellaria.cn.app

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.di.WithdrawActivityBase
import app.theme.ColorPalette

import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBar

import logging.AppLogger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class WithdrawActivity : WithdrawActivityBase() {

    companion object {}

    /**
     * Assigned only inside the AndroidView factory, so anything that reads it (syncCookies, the
     * console reload, onDestroy) depends on that factory having run first.
     */
    lateinit var webView: WebView
    /**
     * Must hold an absolute URL with a protocol before the factory runs, because the factory
     * parses it with URL(targetUrl). It stays null if the activity is started with no extras.
     */
    var targetUrl: String? = null
    /**
     * Holds the first console message that contained a closing html or script tag. It is emptied
     * again once that HTML has been reloaded into the WebView.
     */
    private var htmlContent: String = ""
    var cookieDomain: String? = null
    var sessionId: String = ""
    /**
     * Used three ways: as the POST body in the default flow, as the query string in the crypto
     * flow, and as the source of the cookie value the factory writes first.
     */
    var parameters: String? = null
    /**
     * Starts from the launch extra but can also be switched on later, and only on, by a console
     * message. Once true it stays true for the rest of the screen.
     */
    var isCrypto: Boolean = false
    var isPms: Boolean = false
    /**
     * The one pending upload callback. It is filled by onShowFileChooser and answered then cleared
     * by onActivityResult, or by the next chooser request.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val viewModel: MainActivityViewModel by viewModels()

    private fun closeScreen() {
        finish()
    }

    /**
     * Replaces the "s" cookie that the factory wrote from parameters with sessionId, for the same
     * scheme-and-host domain. It is called only in the non-crypto flow, after that first cookie is
     * set, so sessionId wins.
     */
    private fun syncCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val url = URL(targetUrl)
        cookieDomain = "${url.protocol}://${url.host}"
        cookieManager.setCookie(
            cookieDomain.toString(),
            "s=${sessionId}"
        )
        // Needs webView to be assigned already, which the factory does before it calls this.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // Writes the cookie store to persistent storage before the page loads.
        cookieManager.flush()
    }

    inner class UrlInterceptClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true for every non-null request means the WebView never navigates by
            // itself. The else branch then loads the URL explicitly, so all navigation passes
            // through this when.
            request?.url?.let { uri ->
                val url = uri.toString()
                AppLogger.log("WEB VIEW OVERRIDE URL -> $url")
                // Compares whole strings exactly, so an address with an extra query or trailing
                // slash falls through to the else branch and loads normally.
                when (url) {
                    // The withdraw resource formatted with the normalized base URL, together with
                    // the fixed cashier address, closes the screen without setting any result.
                    getString(
                        R.string.webview_withdraw_url,
                        viewModel.getNormalizedBaseUrl()
                    ),
                    "https://www.payment-site.example/cashier/withdrawal" -> {
                        finish()
                    }

                    // On the crypto-finished address the caller gets RESULT_OK with
                    // "showCryptoWithdrawalFinished" set to true, and the activity then closes.
                    getString(R.string.webview_withdraw_crypto_finished, viewModel.getNormalizedBaseUrl()) -> {
                        val data = Intent().apply {
                            putExtra("showCryptoWithdrawalFinished", true)
                        }
                        setResult(RESULT_OK, data)
                        finish()
                    }

                    else -> view?.loadUrl(url)
                }
                return true
            }
            // Only reached when the request or its URL is null. WebView then handles the
            // navigation itself.
            return false
        }
    }

    /**
     * Acts only on data:image URLs. It decodes the part after "base64," and writes it under a name
     * built from the current time to the second. The file always gets a .jpg name, whatever image
     * subtype the URL names. Other URLs are ignored.
     */
    private fun onDownloadRequested(
        snackBarState: MutableState<PopUpSheetEvent>,
        snackBarMessage: MutableState<String>,
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        if (url.startsWith("data:image/")) {
            val decodedBytes = Base64.decode(url.substringAfter("base64,"), 0)
            val date: String = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss"))
            val name = "$date.jpg"
            val dir = File(Environment.getExternalStorageDirectory(), "Download")
            val file = File(dir, name)
            // Creates the Download folder when it does not exist yet, before the stream opens.
            if (!dir.exists()) dir.mkdirs()
            try {
                FileOutputStream(file).use {
                    it.write(decodedBytes)
                    // Success and failure are told apart only by the event value and the message.
                    // Showing the snackbar is left to the download listener in onCreate.
                    snackBarState.value = PopUpSheetEvent.Click
                    val successMessage =
                        getString(R.string.deposit_qr_code_successfully_downloaded_message)
                    snackBarMessage.value = successMessage
                }
            } catch (exception: IOException) {
                snackBarState.value = PopUpSheetEvent.Show
                val successMessage = getString(R.string.deposit_qr_code_download_error_message)
                snackBarMessage.value = successMessage
            }
        }
    }

    /**
     * Request code 100 matches the one onShowFileChooser starts the picker with. parseResult gives
     * null when the user cancels, and clearing the field lets the next chooser start fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && filePathCallback != null) {
            val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            filePathCallback?.onReceiveValue(result)
            filePathCallback = null
        }
    }

    /**
     * The extras must be read before setContent, because the WebView factory reads targetUrl,
     * parameters, isCrypto and isPms while it builds the page. Missing string keys fall back to
     * empty strings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let { data ->
            isCrypto = data.getBoolean("isCrypto", false)
            targetUrl = data.getString("url", "")
            parameters = data.getString("parameters", "")
            sessionId = data.getString("sessionId", "")
            isPms = data.getBoolean("isPMS", false)
        }

        setContent {

            // These three states are remembered across recompositions and shared between the
            // download callback, which writes them, and MansionSnackBar, which reads them.
            val snackBarVisibilityState = remember { mutableStateOf(false) }
            val snackBarState = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
            val snackBarMessage = remember { mutableStateOf("") }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.color11),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    TopAppBar(
                        modifier = Modifier.height(56.dp),
                        backgroundColor = ColorPalette.color28,
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With isPms a back arrow sits to the left of the title. Otherwise a
                            // weighted spacer pushes a close icon to the far right. Both call
                            // closeScreen.
                            if (isPms) {
                                Image(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable(true) { closeScreen() },
                                    painter = painterResource(R.drawable.ic_arrow_left_white),
                                    contentDescription = "icon close with red bg"
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                            Text(
                                modifier = Modifier.wrapContentWidth(),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                color = ColorPalette.color14,
                                text = stringResource(R.string.withdraw_title),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            if (!isPms) {
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable(true) { closeScreen() },
                                    painter = painterResource(R.drawable.ic_close_with_red_bg),
                                    contentDescription = "icon close with red bg"
                                )
                            }
                        }

                    }

                    // The factory runs once to create the WebView. The empty update block means
                    // later recompositions never touch it again.
                    AndroidView(
                        factory = {
                            // Create a web view object
                            WebView(it).apply {

                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )

                                // Publishes this instance to the activity field so syncCookies,
                                // the console handler and onDestroy can reach it.
                                webView = this

                                setInitialScale(100)

                                this.settings.apply {
                                    javaScriptEnabled = true

                                    domStorageEnabled = true

                                    setSupportZoom(false)

                                    builtInZoomControls = true

                                    displayZoomControls = false

                                    useWideViewPort = true

                                    javaScriptCanOpenWindowsAutomatically = true

                                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                                    loadWithOverviewMode = true

                                    loadsImagesAutomatically = true

                                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                                    setSupportMultipleWindows(true)

                                    // Appends the marker straight onto the default agent string,
                                    // with no separator.
                                    userAgentString += "android app"

                                }

                                webChromeClient = object : WebChromeClient() {
                                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                                        // Keeps the first message that has a closing html or
                                        // script tag and ignores later ones until the buffer is
                                        // emptied. isCrypto latches true on any message containing
                                        // "Method: Crypto". For example, an HTML dump arrives
                                        // while isCrypto is false and is buffered. A later
                                        // "Method: Crypto" message sets the flag, and the check
                                        // below reloads the buffered HTML in that same call.
                                        consoleMessage?.message()?.let { message ->
                                            htmlContent =
                                                if (message.contains("</html>") || message.contains("</script>")) {
                                                    if (htmlContent.isEmpty()) {
                                                        message
                                                    } else {
                                                        htmlContent
                                                    }
                                                } else {
                                                    htmlContent
                                                }
                                            if (!isCrypto) {
                                                isCrypto = message.contains("Method: Crypto")
                                            }
                                        }
                                        if ((htmlContent.contains("</html>") || htmlContent.contains("</script>")) && isCrypto) {
                                            // Base64-encodes the UTF-8 bytes so characters such as
                                            // '#' or '%' in the HTML are not read as URL syntax by
                                            // loadData. The buffer is then emptied so the same
                                            // HTML is not loaded twice.
                                            webView.loadData(
                                                Base64.encodeToString(htmlContent.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                                                "text/html; charset=utf-8",
                                                "base64"
                                            )
                                            htmlContent = ""
                                        }
                                        return super.onConsoleMessage(consoleMessage)
                                    }

                                    // WebView expects each callback to be answered exactly once,
                                    // so a still-pending one is answered with null before the new
                                    // one is stored.
                                    override fun onShowFileChooser(
                                        webView: WebView?,
                                        filePathCallback: ValueCallback<Array<Uri>>,
                                        fileChooserParams: FileChooserParams
                                    ): Boolean {
                                        if (this@WithdrawActivity.filePathCallback != null) {
                                            this@WithdrawActivity.filePathCallback?.onReceiveValue(
                                                null
                                            )
                                            this@WithdrawActivity.filePathCallback = null
                                        }
                                        this@WithdrawActivity.filePathCallback = filePathCallback

                                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                                        intent.type = "*/*"


                                        // Uses request code 100 to match onActivityResult. If no
                                        // picker app exists, the callback is dropped and false is
                                        // returned, which tells WebView no chooser was shown. true
                                        // means the callback will be answered later.
                                        try {
                                            startActivityForResult(
                                                Intent.createChooser(intent, ""),
                                                100
                                            )
                                        } catch (e: ActivityNotFoundException) {
                                            this@WithdrawActivity.filePathCallback = null
                                            Toast.makeText(
                                                this@WithdrawActivity,
                                                "Cannot open file chooser",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            return false
                                        }
                                        return true
                                    }
                                }

                                // Writes an "s" cookie whose value is the text between
                                // "sessionId=" and the next "&" in parameters. For example,
                                // "a=1&sessionId=xyz&b=2" gives "s=xyz". Without that key, or with
                                // null parameters, the cookie becomes "s=" with an empty value.
                                CookieManager.getInstance().apply {
                                    setAcceptCookie(true)

                                    val url = URL(targetUrl)
                                    val key = "s"
                                    val domain = "${url.protocol}://${url.host}"
                                    val value = parameters?.substringAfter(
                                        "sessionId=", ""
                                    )?.substringBefore("&") ?: ""

                                    setCookie(
                                        domain, "${key}=${value}"
                                    )
                                    setAcceptThirdPartyCookies(webView, true)
                                    flush()
                                }

                                // Installed before any load so that later navigations pass through
                                // the URL checks.
                                webViewClient = UrlInterceptClient()

                                // In the non-crypto flow syncCookies overwrites the cookie just
                                // set with sessionId.
                                if (!isCrypto) {
                                    syncCookies()
                                }

                                // isCrypto is tested before isPms. The crypto flow opens the fixed
                                // cashier page with parameters as its query plus a redirect URL.
                                // PMS does a GET on targetUrl. Otherwise parameters are POSTed to
                                // targetUrl, but only when both are non-empty, so with either one
                                // empty nothing is loaded.
                                if (isCrypto) {
                                    val redirectUrl =
                                        "$parameters&redirectURL=https://cashier.payment-site.example/withdrawal/transfer"

                                    loadUrl("https://www.payment-site.example?$redirectUrl")
                                } else if (isPms) {
                                    loadUrl(targetUrl!!)
                                } else if (!targetUrl.isNullOrEmpty() && !parameters.isNullOrEmpty()) {
                                    postUrl(targetUrl!!, parameters!!.toByteArray())
                                }

                                // Uses the same data:image test as onDownloadRequested, so the
                                // snackbar appears only when that method set a message. Other
                                // downloads show nothing.
                                setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                                    onDownloadRequested(
                                        snackBarState,
                                        snackBarMessage,
                                        url,
                                        userAgent,
                                        contentDisposition,
                                        mimeType,
                                        contentLength
                                    )
                                    if (url.startsWith("data:image/")) snackBarVisibilityState.value = true
                                }
                            }
                        },
                        update = {
                        },
                        modifier = Modifier
                            .fillMaxSize()
                    )

                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Either the timeout or the close button hides the snackbar. Its message
                        // and event stay as they were until the next download.
                        MansionSnackBar(
                            visible = snackBarVisibilityState.value,
                            title = snackBarMessage.value,
                            event = snackBarState.value,
                            onTimeout = { snackBarVisibilityState.value = false },
                            onCloseButtonClick = { snackBarVisibilityState.value = false }
                        )
                    }
                }
            }
        }
    }

    /**
     * The catch also covers the case where the factory never ran and webView is still unassigned,
     * which raises an exception on access.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            webView.clearCache(true)
            webView.destroy()
        } catch (e: Exception) {
            //ignore
        }
    }
}
