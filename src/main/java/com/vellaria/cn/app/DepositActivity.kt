/*
 * Shows a deposit web page in a WebView inside a Compose screen that has a top bar and a bottom
 * snackbar for download feedback. onCreate reads the url, parameters and calledFrom extras, then
 * createWebView configures the view, sets a session cookie taken from parameters, and either posts
 * or loads the url. DepositWebViewClient reroutes every navigation: it closes the screen on home
 * pages, replays the deposit request, or hands wallet links to openEbpApp. The chrome client
 * passes file picks through filePathCallback to onActivityResult with request code 100, and sends
 * popup navigations back to the main view.
 */
package com.vellaria.cn.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Base64
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import app.di.DepositActivityBase
import app.analytics2.ExternalLinks
import logging.AppLogger
import app.theme.ColorPalette
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DepositActivity : DepositActivityBase() {

    private val viewModel: MainActivityViewModel by viewModels()
    /**
     * Target page, read from the "url" extra in onCreate; it becomes "" when extras exist but the
     * key is missing, and stays null when the intent has no extras.
     */
    private var url: String? = null
    /**
     * Request body for the first load, and the source of the sessionId cookie value; when it is
     * non-empty the page is loaded with postUrl, when empty with loadUrl.
     */
    private var parameters: String? = null
    /**
     * Latched to true by the first console message containing "Method: Crypto" and never set back
     * to false.
     */
    private var cryptoMethod: Boolean = false
    /**
     * Caller code from the "calledFrom" extra, with -1 when the key is missing; finishWithResult
     * checks it.
     */
    private var calledFrom: Int? = null
    /**
     * Pending WebView file-chooser callback, stored by onShowFileChooser and answered and cleared
     * by onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Assigned inside createWebView, so it is only usable after the AndroidView factory has run.
     */
    private lateinit var webView: WebView
    /**
     * Buffer for one captured HTML console message, emptied after it is reloaded into the view.
     */
    private var pageHtml: String = ""

    /**
     * Always returns RESULT_OK with shouldRefreshPlayerFinances set to true, and adds
     * redirection=home only for the listed caller codes; calledFrom -1 or null matches none of
     * them, so no redirection is added.
     */
    private fun finishWithResult() {
        val data =
            Intent()
                .apply {
                    if (listOf(2003, 2002, 2000, 2001, 2004).contains(calledFrom)) {
                        putExtra("redirection", "home")
                    }
                    putExtra("shouldRefreshPlayerFinances", true)
                }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Checks whether the package is installed with getPackageInfo, using the PackageInfoFlags
     * overload on API 33 and newer. A missing package throws NameNotFoundException, and url is
     * then opened as an external link. If the package is present but has no launch intent, nothing
     * happens.
     */
    @Suppress("DEPRECATION")
    private fun openEbpApp(
        url: String = "https://www.wallet-download.example",
        context: Context,
    ) {
        val intent: Intent?
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    "com.dc.ebp",
                    PackageManager.PackageInfoFlags.of(0),
                )
            } else {
                context.packageManager.getPackageInfo("com.dc.ebp", 0)
            }

            // NEW_TASK is added so the launch also works when context is not an activity.
            intent = context.packageManager.getLaunchIntentForPackage("com.dc.ebp")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ExternalLinks.openUrl(context, url)
        }
    }

    /**
     * Only handles request code 100, which is the code used by onShowFileChooser. parseResult
     * turns the result into an array of Uris, or null when the pick was cancelled. The callback is
     * cleared after it is answered, so a later chooser request does not answer it a second time.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != 100) return
        val callback = filePathCallback ?: return
        val results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
        callback.onReceiveValue(results)
        filePathCallback = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read before setContent because the AndroidView factory calls createWebView,
        // which uses url and parameters straight away.
        intent.extras?.apply {
            url = getString("url", "")
            parameters = getString("parameters", "")
            calledFrom = getInt("calledFrom", -1)
        }

        // showSheet, event and message are Compose state, changed from WebView callbacks through
        // the lambdas passed to createWebView.
        setContent {
            var showSheet by remember { mutableStateOf(false) }
            var event by remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
            var message by remember { mutableStateOf("") }

            Box(
                Modifier.fillMaxSize().background(ColorPalette.color11),
            ) {
                ConstraintLayout(Modifier.fillMaxSize().background(ColorPalette.color11)) {
                    // The local webView here is only a constraint reference; it hides the field of
                    // the same name inside this block.
                    val (topBar, webView) = createRefs()
                    // The factory runs once to build the view; its top is linked to the bottom of
                    // the app bar and it fills the rest of the screen.
                    AndroidView(
                        modifier =
                            Modifier.constrainAs(webView) {
                                top.linkTo(topBar.bottom)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                height = Dimension.fillToConstraints
                                width = Dimension.fillToConstraints
                            },
                        factory = { context ->
                            createWebView(
                                context = context,
                                setEvent = { event = it },
                                setMessage = { text ->
                                    message = text
                                    showSheet = true
                                },
                            )
                        },
                    )

                    // Declared after the web view but constrained to the top of the parent, with a
                    // fixed height of 56dp.
                    TopAppBar(
                        modifier =
                            Modifier.constrainAs(topBar) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                height = Dimension.value(56.dp)
                                width = Dimension.fillToConstraints
                            },
                        backgroundColor = ColorPalette.color28,
                        contentPadding = PaddingValues(12.dp, 18.dp),
                        content = {
                            TopBarContent()
                        },
                    )
                }

                // A full-size overlay aligned to the bottom center, so the snackbar is drawn over
                // the web content.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Both the timeout and the close button only hide the sheet; message and event
                    // keep their last values.
                    MansionSnackBar(
                        visible = showSheet,
                        title = message,
                        event = event,
                        onTimeout = { showSheet = false },
                        onCloseButtonClick = { showSheet = false },
                    )
                }
            }
        }
    }

    /**
     * Places the title at the start, and the weighted spacer pushes the close icon to the end;
     * tapping the icon calls finishWithResult.
     */
    @Composable
    private fun RowScope.TopBarContent() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(id = R.string.deposit),
                modifier = Modifier.wrapContentWidth(),
                color = ColorPalette.color14,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_close_with_red_bg),
                contentDescription = "icon close with red bg",
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable(onClick = ::finishWithResult),
            )
        }
    }

    /**
     * Steps run in this order: settings, chrome client, cookie, view client, the first load, then
     * the download listener. The cookie is flushed before the first request is made. The setEvent
     * and setMessage lambdas drive the snackbar state in onCreate.
     */
    private fun createWebView(
        context: Context,
        setEvent: (PopUpSheetEvent) -> Unit,
        setMessage: (String) -> Unit,
    ): WebView =
        WebView(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            // Stores the new view in the field so that the callbacks below and onDestroy use the
            // same instance.
            webView = this
            // 100 sets the initial scale to 100 percent.
            setInitialScale(100)
            with(webView.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportZoom(false)
                builtInZoomControls = true
                displayZoomControls = false
                useWideViewPort = true
                // Together with setSupportMultipleWindows(true), this makes page scripts that open
                // windows go through onCreateWindow.
                javaScriptCanOpenWindowsAutomatically = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                loadsImagesAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setSupportMultipleWindows(true)
                // A fixed mobile-browser user agent for this view only; the popup views made in
                // onCreateWindow keep their default agent.
                userAgentString =
                    "Mozilla/5.0 (iPhone; CPU iPhone OS 15_4 like Mac OS X) " +
                        "AppleWebKit/605.1.15 (KHTML, like Gecko) CriOS/99.0.4844.59 Mobile/15E1"
            }

            webChromeClient =
                object : WebChromeClient() {
                    // Keeps page HTML printed to the console and shows it once the crypto method is seen
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        consoleMessage?.message()?.let {
                            // Only a message with a closing html or script tag is stored, and only
                            // while the buffer is empty. For example, a message ending in
                            // "</html>" is kept; then a later "Method: Crypto" message sets the
                            // flag, the check below passes, the HTML is reloaded and the buffer is
                            // cleared.
                            pageHtml =
                                if ((it.contains("</html>") || it.contains("</script>")) &&
                                    pageHtml.isEmpty()
                                ) {
                                    it
                                } else {
                                    pageHtml
                                }
                            if (!cryptoMethod) {
                                cryptoMethod = it.contains("Method: Crypto")
                            }
                        }
                        // This runs on every console message, so a flag-only message can trigger
                        // the reload of HTML stored earlier; once the flag is set, the next
                        // captured page reloads at once.
                        if ((pageHtml.contains("</html>") || pageHtml.contains("</script>")) &&
                            cryptoMethod
                        ) {
                            // Base64 with the "base64" encoding argument makes the WebView read
                            // the content as base64, not as percent-encoded text.
                            webView.loadData(Base64.encodeToString(pageHtml.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
                            pageHtml = ""
                        }
                        return super.onConsoleMessage(consoleMessage)
                    }

                    // Builds a WebView that is never added to the layout and passes it through the
                    // transport. Its client catches each navigation and loads that URL into the
                    // main webView, then returns true so the popup itself never loads anything.
                    override fun onCreateWindow(
                        view: WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?,
                    ): Boolean {
                        WebView(this@DepositActivity).apply {
                            settings.javaScriptEnabled = true
                            webViewClient =
                                object : WebViewClient() {
                                    override fun shouldOverrideUrlLoading(
                                        view: WebView?,
                                        htmlUrl: String?,
                                    ): Boolean {
                                        htmlUrl?.let { webView.loadUrl(htmlUrl) }
                                        return true
                                    }
                                }
                            // Setting the transport's webView and then calling sendToTarget
                            // completes the window creation that WebView asked for.
                            val transport = resultMsg?.obj as WebView.WebViewTransport
                            transport.webView = this
                        }
                        resultMsg?.sendToTarget()
                        return true
                    }

                    // Confirms the alert at once, so the page script continues with no dialog
                    // shown, and then loads into the main view the url that raised the alert.
                    override fun onJsAlert(
                        view: WebView?,
                        url: String?,
                        message: String?,
                        result: JsResult?,
                    ): Boolean {
                        result?.confirm()
                        url?.let { webView.loadUrl(url) }
                        return true
                    }

                    // Any earlier pending callback is answered with null before it is replaced, so
                    // that request is not left waiting. Any MIME type is accepted, and request
                    // code 100 matches the check in onActivityResult. On failure the callback is
                    // cleared and false is returned, which tells WebView the request was not
                    // handled.
                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams,
                    ): Boolean {
                        this@DepositActivity.filePathCallback?.onReceiveValue(null)
                        this@DepositActivity.filePathCallback = filePathCallback
                        val intent =
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "*/*"
                            }
                        return try {
                            startActivityForResult(
                                Intent.createChooser(intent, ""),
                                100,
                            )
                            true
                        } catch (_: ActivityNotFoundException) {
                            this@DepositActivity.filePathCallback = null
                            Toast.makeText(
                                this@DepositActivity,
                                "Cannot open file chooser",
                                Toast.LENGTH_LONG,
                            ).show()
                            false
                        }
                    }
                }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            val parsedUrl = URL(this@DepositActivity.url)
            val domainUrl = "${parsedUrl.protocol}://${parsedUrl.host}"
            var s = "s="
            // For example, parameters "a=1&sessionId=abc&b=2" give "s=abc"; when there is no
            // sessionId, or parameters is null, the cookie is just "s=".
            s += parameters?.substringAfter("sessionId=", "")?.substringBefore("&") ?: ""
            cookieManager.setCookie(domainUrl, s)
            cookieManager.setAcceptThirdPartyCookies(this, true)
            cookieManager.flush()
            webViewClient = DepositWebViewClient()
            // Nothing is loaded when url is empty or parameters is null; the POST body is the
            // UTF-8 bytes of parameters.
            if (!this@DepositActivity.url.isNullOrEmpty() && parameters != null) {
                if (parameters!!.isNotEmpty()) {
                    webView.postUrl(this@DepositActivity.url!!, parameters!!.toByteArray())
                } else {
                    webView.loadUrl(this@DepositActivity.url!!)
                }
            }

            // Only data:image/ URLs are handled; any other download is ignored. The bytes after
            // "base64," are saved with a .jpg name whatever the image subtype, and the name comes
            // from the time down to the second. Two saves in the same second use the same name,
            // and FileOutputStream replaces the earlier file.
            setDownloadListener { url, _, _, _, _ ->
                if (url.startsWith("data:image/")) {
                    val base64String = url.substringAfter("base64,")
                    val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
                    val timestamp =
                        LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss"),
                        )
                    val fileName = "$timestamp.jpg"
                    // Writes to the Download folder at the root of external storage, which is
                    // created first if it is missing.
                    val downloadsDir = Environment.getExternalStorageDirectory()
                    val filepath = File(downloadsDir, "Download")
                    val file = File(filepath, fileName)
                    if (!filepath.exists()) {
                        filepath.mkdirs()
                    }

                    // A failure to open or write the file is an IOException and shows the error
                    // message with the Show event; success uses the Click event.
                    try {
                        val fos = FileOutputStream(file)
                        fos.use {
                            it.write(imageBytes)
                            // The event is set before the message because setMessage also makes
                            // the sheet visible.
                            setEvent(PopUpSheetEvent.Click)
                            setMessage(getString(R.string.deposit_qr_code_successfully_downloaded_message))
                        }
                    } catch (_: IOException) {
                        setEvent(PopUpSheetEvent.Show)
                        setMessage(getString(R.string.deposit_qr_code_download_error_message))
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // The catch also covers the case where webView was never assigned, because reading an
        // unset lateinit property throws.
        try {
            webView.destroy()
        } catch (_: Exception) {
        }
    }

    /**
     * Always returns true, so WebView never navigates on its own and every URL it allows is loaded
     * explicitly. Cases are checked in this order: home pages, the deposit entry URL, the app
     * scheme, download pages, and then everything else.
     */
    inner class DepositWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {
            AppLogger.log("WEB VIEW OVERRIDE URL -> $url")
            val normalizedBaseUrl = viewModel.normalizedBaseUrl
            val homepage = listOf("$normalizedBaseUrl/", "$normalizedBaseUrl/casino", "$normalizedBaseUrl/kenoandlotto")
            if (homepage.contains(url)) {
                finish()
            } else if (url == getString(R.string.webview_deposit_url, normalizedBaseUrl)) {
                if (!this@DepositActivity.url.isNullOrEmpty() && parameters != null) {
                    if (parameters!!.isNotEmpty()) {
                        webView.postUrl(this@DepositActivity.url!!, parameters!!.toByteArray())
                    } else {
                        webView.loadUrl(this@DepositActivity.url!!)
                    }
                }
            } else if (url.startsWith("ebpayapp://")) {
                // Uses the default fallback URL in openEbpApp when the package is not installed.
                openEbpApp(context = this@DepositActivity)
            } else {
                if (url.contains("ebpay.org/download", ignoreCase = true) || url.contains("https://www.wallet-download.example", ignoreCase = true)) {
                    // The matched link itself becomes the fallback that opens when the package is
                    // missing.
                    openEbpApp(url = url, context = this@DepositActivity)
                } else {
                    // All other URLs stay inside this web view.
                    view.loadUrl(url)
                }
            }
            return true
        }
    }

    companion object
}
