/*
 * Hosts a game or sportsbook page in a WebView inside a Compose screen, with a bottom sheet for
 * deposit errors and an optional LiveChat window. onCreate copies the launch extras into the
 * activity's fields, builds the WebView through WebViewFactory, and picks the view-model balance
 * stream that feeds the header by matching url and name against the provider lists.
 * applyWebSettings attaches ChromeClient, PageClient and JsBridge to the shared webView.
 * PageClient turns certain navigations into finish() or a viewModel.deposit() call, and onCreate
 * turns the deposit LiveData results into DepositActivity or SignUpBonusActivity launches.
 * onResume reloads the stored url unless the provider is exempt or onActivityResult has just set
 * skipNextReload.
 */
package com.vellaria.cn.app

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Base64
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import app.di.WebViewActivityBase
import com.livechatinc.inappchat.ChatWindowMessage
import app.chatwindow.ChatWindowEventsListener
import app.chatwindow.ChatWindowUtils
import app.chatwindow.ChatWindowView
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.vellaria.cn.app.utils.Keys
import kotlinx.coroutines.launch
import app.livechat.LiveChatCustomer
import logging.AppLogger
import app.analytics2.LiveChatConfig
import app.analytics2.UiState
import app.theme.ColorPalette
import java.util.Locale

/**
 * Implements ChatWindowEventsListener so the chat window created in openLiveChatWindow reports its
 * errors and activity launches back to this activity.
 */
class WebViewActivity : WebViewActivityBase(), ChatWindowEventsListener {
    companion object {
        /**
         * Matched against name by exact equality in onResume; pages for these providers are not
         * reloaded when the activity resumes, so a running session is kept when the user comes
         * back from another screen.
         */
        private val noReloadProviders = listOf("CQ9", "MG", "Hacksaw", "mglivegrand-livedealer", "sexylivedealer", "mglivecasino", "aglivedealer", "188Sports")
        /**
         * Searched for as case-sensitive substrings of url in onCreate to pick the sportsbook
         * balance stream; for example, a url containing "pinnacle" selects
         * sportsbookBalanceLiveData.
         */
        val sportsProviders = listOf("sports", "livesabong", "pinnacle", "sport", "FBSports", "FESports")
        val liveCasinoProviders = listOf("LiveCasino", "LiveDealer", "OrientalGaming")
        /**
         * Unlike the other lists, these entries are compared with name by exact equality rather
         * than searched for in url.
         */
        val liveDealerProviders = listOf("mglivegrand-livedealer", "welivedealer", "mglivecasino")
        val kenoProviders = listOf("KenoAndLotto", "tcgaming")
        val opusProviders = listOf("OpusBinary")
        val gameLauncherProviders = listOf("GameLauncherByExtGameId")
        val sportsProviderId = "188Sports"
    }

    internal val viewModel: MainActivityViewModel by viewModels()
    private var isFromTransfer: Boolean = false
    internal var url: String = ""
    internal var title: String = ""
    private var productId: String = ""
    internal var name: String = ""
    internal var productName: String = ""
    /**
     * Last URL that PageClient allowed to load; a repeat navigation to it returns false early and
     * skips every redirect rule after that check.
     */
    private var currentUrl: String = ""
    internal lateinit var webView: WebView
    /**
     * Buffer that ChromeClient fills from console output. It keeps the first message containing
     * closing html or script tags, and any later message resets it to empty.
     */
    private var htmlContent: String = ""
    private var haveBonus: Boolean = false
    private var isDemo: Boolean = false
    /**
     * Sticky flag: once any console message contains "Method: Crypto", it stays true for the life
     * of the activity.
     */
    private var isCryptoPage: Boolean = false
    internal var isMsports : Boolean = false
    /**
     * Created by openLiveChatWindow. The other accesses check isInitialized first, except onError,
     * which is reached only through this window's own listener.
     */
    private lateinit var liveChatWindow: ChatWindowView // LiveChat

    /**
     * Fixed user-agent strings that applyWebSettings applies when name or productName matches one
     * of the host lists below.
     */
    private val androidUserAgent = "Mozilla/5.0 (Linux; Android 13; Pixel Build/OPM4.171019.021.D1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.97 Mobile Safari/537.36"
    private val iosUserAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 15_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) CriOS/99.0.4844.59 Mobile/15E1"
    private val iosLatestUserAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 18_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) CriOS/130.0.6723.37 Mobile/15E148"
    private val macUserAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 13_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Mobile Safari/537.36"
    /**
     * Pending WebView upload callback. onShowFileChooser sets it, and onActivityResult clears it
     * after delivering the result for request code 100.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set by onActivityResult and read once by the next onResume, so coming back from a picker or
     * chat activity does not reload the game page.
     */
    private var skipNextReload: Boolean = false

    /**
     * applyWebSettings checks these lists in the order iOS, latest iOS, Android, Mac, comparing
     * exactly against name and productName; a name found in two lists gets the agent of the later
     * list.
     */
    private val androidUserAgentHosts = listOf("pragmaticlivedealer")
    private val iosUserAgentHosts = listOf("acmilanstudio", "laliga", "sexygaminglivedealer", "Playtech","MG")
    private val iosLatestUserAgentHosts = listOf("sexylivedealer")
    private val macUserAgentHosts = listOf("mlivedealer")

    @OptIn(ExperimentalMaterialApi::class)
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI and all LiveData wiring live in this composition. The remember blocks keep
        // the one-time work (reading extras, creating the WebView, registering the balance
        // observer) from running again on every recomposition.
        setContent {
            // Copies every balance update into the given state.
            fun observeBalance(owner: WebViewActivity, balance: MutableState<String>, balanceLiveData: LiveData<String>) {
                // The observer is bound to the activity lifecycle, so it receives updates only
                // while the activity is active and is removed when the activity is destroyed.
                balanceLiveData.observe(owner) { amount ->
                    balance.value = amount
                }
            }

            val isHandlingLaunchInDepositComplete = remember { mutableStateOf(false) }
            // Extras are copied into the fields on the first composition only. Missing keys fall
            // back to empty strings or false, and a null extras bundle leaves the field defaults
            // in place.
            remember { intent.extras?.also {
                isFromTransfer = it.getBoolean("isFromTransfer", false)
                url = it.getString("url", "")
                name = it.getString("name", "")
                productName = it.getString("productName", "")
                title = it.getString("title", "")
                productId = it.getString("productId", "")
                haveBonus = it.getBoolean("haveBonus", false)
                isDemo = it.getBoolean("isDemo", false)
            } }
            LaunchedEffect(Unit){}
            // Recomputed from url on every recomposition; the match ignores case, so "MSports"
            // also sets the flag.
            isMsports = url.contains("msports", ignoreCase = true)
            val coroutineScope = rememberCoroutineScope()

            // The sheet starts hidden and skips the half-expanded stop, so show() opens it fully.
            val modalBottomSheetState =
                rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                )
            // Holds the composable the sheet renders. It stays empty until the deposit error
            // branch below swaps in the internal-player message.
            var errorSheetContent by remember {
                mutableStateOf<@Composable (() -> Unit)>({})
            }
            val isLoadingBottomSheet = remember {
                mutableStateOf(false)
            }
            val totalBalance = remember {
                mutableStateOf("")
            }
            val headerText = viewModel.headerTextLiveData.observeAsState().value

            ModalBottomSheetLayout(
                sheetState = modalBottomSheetState,
                modifier = Modifier.fillMaxSize(),
                sheetContent = {
                    errorSheetContent()
                },
                sheetShape = RoundedCornerShape(
                    topStart = 7.dp,
                    topEnd = 7.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                scrimColor = ColorPalette.palette.color58
            ) {
                // The web view is built once, then laid out under the game bar.
                remember { WebViewFactory(this@WebViewActivity).invoke(this@WebViewActivity) }
                // Demo sessions publish an empty real-play URL, so readers of realPlayUrl can tell
                // demo play from real play.
                viewModel.realPlayUrl().value = if (isDemo) "" else url
                val expanded = remember { mutableStateOf(false) }
                val isGameMode = remember { mutableStateOf(false) }
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // ConstraintLayoutContent returns a composable that is invoked at once; it
                    // receives the shared totalBalance state that the balance observer below
                    // fills.
                    ConstraintLayoutContent(this, 0, {}, expanded, this@WebViewActivity, totalBalance, isGameMode, url)()
                }
            }

            // Each deposit result, triggered by PageClient through viewModel.deposit(), branches
            // here. Success opens DepositActivity with the URL and parameters pair, an
            // InternalPlayerNotAllowed error shows the bottom sheet, and loading or any other
            // error does nothing.
            val depositUiState = viewModel.depositLiveData.observeAsState().value
            when(val result = depositUiState?.consume()) {
                is UiState.Loading -> {

                }
                is UiState.Success -> {
                    val intent = Intent(this@WebViewActivity, DepositActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", result.data.first)
                    bundle.putString("parameters", result.data.second)
                    intent.putExtras(bundle)
                    // REORDER_TO_FRONT brings an existing DepositActivity forward instead of
                    // stacking a second copy.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                    startActivity(intent)
                }
                else -> {
                    when (result) {
                        is UiState.Error -> {
                            // Only this error code gets any UI. The sheet's OK button closes it
                            // again through hideSheet.
                            if (result.errorCode == "InternalPlayerNotAllowed") {
                                ShowInternalPlayerErrorBottomSheet(
                                    showSheet = { content ->
                                        errorSheetContent = content
                                        coroutineScope.launch {
                                            // Sheet animations are suspend calls, so they run in
                                            // the remembered coroutine scope and not in
                                            // composition itself.
                                            modalBottomSheetState.show()
                                        }
                                    },
                                    hideSheet = {
                                        coroutineScope.launch {
                                            modalBottomSheetState.hide()
                                        }
                                    }
                                )
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            // A completed deposit opens SignUpBonusActivity with entryPoint set to "game".
            val depositSucessEvent = viewModel.depositCompletedLiveData.observeAsState().value

            depositSucessEvent?.consume()?.also {
                val intent = Intent(this@WebViewActivity, SignUpBonusActivity::class.java)
                val bundle = Bundle()
                bundle.putString("entryPoint", "game")
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The first matching rule wins, in this order: sports, live casino, live dealer by
            // name, keno, Opus, game launcher, and otherwise the main wallet. For example, a url
            // containing both "sport" and "LiveCasino" reads the sportsbook balance.
            val balanceLiveData = when {
                sportsProviders.any { url.contains(it) } -> {
                    viewModel.sportsbookBalanceLiveData
                }
                liveCasinoProviders.any { url.contains(it) } -> {
                    viewModel.liveCasinoBalanceLiveData
                }
                liveDealerProviders.contains(name) -> {
                    viewModel.liveCasinoBalanceLiveData
                }
                kenoProviders.any { url.contains(it) } -> {
                    viewModel.lotteryBalanceLiveData
                }
                opusProviders.any { url.contains(it) } -> {
                    viewModel.opusBalanceLiveData
                }
                gameLauncherProviders.any { url.contains(it) } -> {
                    viewModel.gameLauncherBalanceLiveData
                }
                else -> {
                    viewModel.mainBalanceLiveData
                }
            }

            // The observer is registered once per composition. With no productId and haveBonus
            // set, the stream comes from the Opus check instead of balanceLiveData:
            // gameLauncherBalanceLiveData for Opus URLs and opusBalanceLiveData for all others.
            // Every other case observes the stream picked above.
            remember { if (productId.isEmpty()) {
                if (!haveBonus) {
                    observeBalance(this@WebViewActivity, totalBalance, balanceLiveData)
                } else {
                    val bonusBalanceLiveData = if (opusProviders.any { url.contains(it) }) {
                        viewModel.gameLauncherBalanceLiveData
                    } else {
                        viewModel.opusBalanceLiveData
                    }
                    observeBalance(this@WebViewActivity, totalBalance, bonusBalanceLiveData)
                }
            } else {
                observeBalance(this@WebViewActivity, totalBalance, balanceLiveData)
            } }
        }
    }

    @Composable
    private fun ShowInternalPlayerErrorBottomSheet(showSheet: (@Composable () -> Unit) -> Unit, hideSheet: () -> Unit) {
        // Renders nothing itself; it hands the sheet body to showSheet, which stores it in
        // errorSheetContent and expands the sheet.
        showSheet {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = stringResource(R.string.internal_player_not_allowed_error_text))
                TextButton(onClick = hideSheet) {
                    Text(text = stringResource(R.string.webview_confirm_ok))
                }
            }
        }
    }

    private fun showLiveChatError() {
        // Called from onError before the chat window is released.
        Toast.makeText(
            this,
            resources.getString(R.string.live_chat_error_message),
            Toast.LENGTH_LONG
        ).show()
    } // LiveChat

    override fun shouldOverrideUrlLoading2(uri: Uri?): Boolean {
        return false
    }

    override fun onLoadingChanged(isVisible: Boolean) {

    }

    /** Collects the profile, loyalty and relationship data and opens the LiveChat window with it. */
    fun startLiveChat() {
        val profile = viewModel.accountProfile
        // Untracked, null and empty marketing sources all collapse to "NA"; the campaign name
        // below is handled the same way.
        var affiliateId = viewModel.accountProfile?.tracking?.marketingSource
        if (affiliateId == "Untracked" || affiliateId == null || affiliateId == "") {
            affiliateId = "NA"
        }
        val campaignName = profile?.tracking?.campaignName
        val campaignId = if (campaignName != "Untracked" && campaignName != null && campaignName != "") {
            campaignName
        } else {
            "NA"
        }
        // Takes the VIP level text after the first dash and trims it, so "Gold - 3" gives "3". A
        // level without a dash is kept whole, and a missing loyalty record gives "N/A".
        val level = viewModel.loyalty?.vipLevel?.substringAfter("-")?.trim() ?: "N/A"
        // Looks up the full vipLevel string in the mappings; an unmapped or missing level counts
        // as "nonVIP".
        val vipType = viewModel.vipLevelMappings?.vipLevelMappings?.get(viewModel.loyalty?.vipLevel) ?: "nonVIP"
        // An active player, or any recorded manager assignment date, counts as having a
        // relationship manager.
        val hasRelationshipManager = viewModel.isPlayerActive() ||
            viewModel.playerRelationshipData?.dateRelManagerAssignedToPlayer != null
        val licenseId = Keys.getLiveChatLicenseId("release")
        // Group priority: the manager's first channel group (an empty string if there is none),
        // then the VIP group, then the default group.
        val groupId = if (hasRelationshipManager) {
            viewModel.playerRelationshipData?.lCChannels?.firstOrNull()?.groupId ?: ""
        } else if (vipType == "VIP") {
            LiveChatConfig.vipGroupId()
        } else {
            LiveChatConfig.defaultGroupId()
        }
        val visitorName = LiveChatConfig.visitorName(profile?.username ?: "Visitor", level)
        // Null profile fields fall back to fixed values, so the chat still opens with a name and
        // an email when no profile is loaded.
        val email = profile?.email ?: "youremail@email.com"
        val customParams = HashMap<String, String>().apply {
            put("Username", profile?.username ?: "Leads")
            put("Currency", profile?.currency ?: "")
            put("Level", level)
            put("Brand", "[ACME]")
            put("AffiliateID", affiliateId)
            put("CampaignID", campaignId)
            // Relationship-manager fields are added only when hasRelationshipManager is true; in
            // every case the map carries the six base keys above.
            if (hasRelationshipManager) {
                put("playerId", viewModel.accountProfile?.playerId.toString())
                put("remPseudo", viewModel.playerRelationshipData?.nickname ?: "")
                put("remGroupId", viewModel.playerRelationshipData?.lCChannels?.firstOrNull()?.groupId ?: "")
                put("remGroupName", viewModel.playerRelationshipData?.lCChannels?.firstOrNull()?.groupName ?: "")
                put("mktChannel", viewModel.accountProfile?.tracking?.marketingChannel ?: "")
                put("mktSource", viewModel.accountProfile?.tracking?.marketingSource ?: "")
                put("campName", viewModel.accountProfile?.tracking?.campaignName ?: "")
            }
        }
        openLiveChatWindow(LiveChatCustomer(licenseId, groupId, visitorName, email, customParams))
    }

    private fun openLiveChatWindow(parameters: LiveChatCustomer) {
        // Create configuration:
        val configuration = ChatWindowConfiguration(
            parameters.licenseId,
            parameters.groupId,
            parameters.visitorName,
            parameters.visitorEmail,
            parameters.customParams
        )

        // Construct the layout, releasing any previous window:
        if (this::liveChatWindow.isInitialized) {
            liveChatWindow.release()
        }
        // On the new instance, configure, setEventsListener, initialize and show run in this
        // order. The listener is this activity, so onError and startChatActivity come back here.
        liveChatWindow = ChatWindowUtils.createAndAttachChatWindowInstance(this)
        liveChatWindow.configure(configuration)
        liveChatWindow.setEventsListener(this)
        liveChatWindow.initialize()
        liveChatWindow.show()
    }

    /** Switches the game URL between real and demo play and reloads it. */
    internal fun switchRealPlay(realPlay: Boolean) {
        // Rewrites the URL-encoded realPlay flag inside the query string; a url without that exact
        // text is reloaded unchanged. Clearing history afterwards drops earlier entries from the
        // back stack.
        url = if (realPlay) {
            url.replace("realPlay%3DFalse", "realPlay%3DTrue")
        } else {
            url.replace("realPlay%3DTrue", "realPlay%3DFalse")
        }
        webView.loadUrl(url)
        webView.clearHistory()
    }

    override fun onNotificationReceived(message: ChatWindowMessage?, isAppInForeground: Boolean) {

    }

    // region ChatWindow lifecycle callbacks

    override fun onWindowClosed() {

    }

    override fun startChatActivity(intent: Intent, requestCode: Int) {
        // Lets the chat window launch activities for results; those results come back through
        // onActivityResult, which forwards them to the window.
        startActivityForResult(intent, requestCode)
    }
    // endregion

    // region Android lifecycle callbacks
    override fun onResume() {
        super.onResume()
        // The stored url is switched back to real play on every resume; for example,
        // realPlay%3DFalse becomes realPlay%3DTrue before any reload.
        if (url.contains("realPlay%3DFalse")) {
            url = url.replace("realPlay%3DFalse", "realPlay%3DTrue")
        }
        // The flag is read and cleared in one step, so only the first resume after an activity
        // result skips the reload.
        val returningFromResult = skipNextReload
        skipNextReload = false
        if (!noReloadProviders.contains(name) && !returningFromResult) {
            // Skips the reload when webView has not been assigned yet.
            if (this::webView.isInitialized) {
                webView.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from destroy are swallowed, including the one thrown when webView was never
        // assigned, so teardown finishes.
        try {
            webView.destroy()
        } catch (ex: Exception) {
        }
    }

    /**
     * Hands the result of the file picker Intent launched through WebView to the pending callback
     * and forwards activity results to the LiveChat window.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set for every request code, so the next onResume skips its reload.
        skipNextReload = true
        when(requestCode) {
            100 -> { // File picker
                // With no pending callback, the early return also skips forwarding the result to
                // the chat window. parseResult gives null when the picker was cancelled, which
                // tells the page that no file was chosen.
                val callback = fileChooserCallback ?: return
                callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                fileChooserCallback = null
            }
        }
        if (this::liveChatWindow.isInitialized) {
            liveChatWindow.onActivityResult(
                requestCode, resultCode, data
            )
        }
    }

    override fun requestChatPermissions(
        permissions: Array<String>?,
        requestCode: Int
    ) {

    }

    override fun onError(type: ChatWindowErrorType?, code: Int, description: String?): Boolean {
        // Only a host-lookup failure from the chat WebView while the window is open is passed on
        // (false). Every other case shows a toast, releases the window and reports the error as
        // handled (true).
        return if (
            (type == ChatWindowErrorType.WebViewClient && code == WebViewClient.ERROR_HOST_LOOKUP)
        ) {
            if (liveChatWindow.isWindowOpen()) {
                false
            } else {
                // Show the error to the visitor and release the window.
                showLiveChatError()
                liveChatWindow.release()
                true
            }
        } else {
            // Show the error to the visitor and release the window.
            showLiveChatError()
            liveChatWindow.release()
            true
        }
    }
    // endregion

    private fun injectCloseHandler() {
        // Defines $APIAPP.closeWebview on the page, so a page calling it reaches
        // JsBridge.postMessage("close"), which finishes the activity.
        val script = ("javascript:window.\$APIAPP = {};"
                + "javascript:window.\$APIAPP.closeWebview = function () { window.Android.postMessage(\"close\"); };")
        webView.loadUrl(script)
    }

    private fun injectWindowClose() {
        // Replaces window.close, so a page that tries to close itself instead reloads the stored
        // url through JsBridge.close.
        val script = "javascript:window.close = function () { window.Android.close(); };"
        webView.loadUrl(script)
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun applyWebSettings() {
        // Only the "Blueprint" provider gets the initial scale call, and a scale of 0 leaves
        // scaling to the WebView default.
        var useCustomScale = name == "Blueprint"
        if (useCustomScale) {
            webView.setInitialScale(0)
        }
        // Passing false clears only the in-memory cache and keeps the cached files on disk.
        webView.clearCache(false)
        webView.settings.apply {
            javaScriptEnabled = true // interactive JavaScript

            domStorageEnabled = true

            setSupportZoom(false)
            builtInZoomControls = true

            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            // Lets http resources load inside https pages.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Only these two providers get multiple-window support, which sends window.open calls
            // to ChromeClient.onCreateWindow.
            if (listOf("CQ9", "MG").contains(name)) {
                setSupportMultipleWindows(true)
            }
            if (iosUserAgentHosts.contains(name) || iosUserAgentHosts.contains(productName)) {
                userAgentString = iosUserAgent
            }
            if (iosLatestUserAgentHosts.contains(name) || iosLatestUserAgentHosts.contains(productName)) {
                userAgentString = iosLatestUserAgent
            }
            if (androidUserAgentHosts.contains(name) || androidUserAgentHosts.contains(productName)) {
                userAgentString = androidUserAgent
            }
            if (macUserAgentHosts.contains(name) || macUserAgentHosts.contains(productName)) {
                userAgentString = macUserAgent
            }
            AppLogger.log("USER AGENT: $userAgentString")
        }
        // The "sexylivedealer" provider gets no ChromeClient, so it has no custom dialogs,
        // fullscreen video, file chooser or console capture.
        if (!listOf("sexylivedealer").contains(name)) {
            webView.webChromeClient = ChromeClient()
        }
        webView.webViewClient = PageClient()
        // The bridge name "Android" matches the window.Android calls in the injected scripts.
        webView.addJavascriptInterface(JsBridge(), "Android")
    }

    /**
     * Handles browser features at the page level: console capture, popup windows, fullscreen
     * video, JavaScript dialogs and file uploads.
     */
    inner class ChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.message()?.also {
                // For example, when the buffer is empty and a message containing a closing html
                // tag arrives, the message is stored; the next message, whatever it contains,
                // resets the buffer to empty.
                htmlContent = if ((it.contains("</html>") || it.contains("</script>")) && htmlContent.isEmpty()
                        ) it else ""
                if(!isCryptoPage){
                    isCryptoPage = it.contains("Method: Crypto")
                }
            }
            // When the buffer holds markup and a crypto page has been seen, the captured markup
            // replaces the current page, encoded as base64 without padding.
            if (htmlContent.contains("</html>") || htmlContent.contains("</script>")) {
               if (isCryptoPage) {
                   webView.loadData(Base64.encodeToString(htmlContent.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),"text/html; charset=utf-8","base64")
               }
            }
            return super.onConsoleMessage(consoleMessage)
        }


        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // Popups get a throwaway WebView whose navigations are redirected into the main
            // webView, so popup links open in the main page.
            val newWebView = WebView(this@WebViewActivity)

            if (name == "MG") {
                val settings: WebSettings = newWebView.settings
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
            }
            view?.addView(newWebView)
            // Setting the new view on the transport and sending the message completes the
            // window-creation handshake that WebView waits for.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg!!.sendToTarget()

            newWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    webView.loadUrl(request.url.toString())
                    return true
                }
            }
            return true
        }


        /**
         * Fullscreen state that onShowCustomView saves and onHideCustomView restores.
         */
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null
        private var systemUiVisibility: Int = 0
        override fun getDefaultVideoPoster(): Bitmap? {
            // No poster is returned until a custom view is showing.
            return if (customView == null) {
                null
            } else BitmapFactory.decodeResource(applicationContext.resources, 2130837573)
        }

        override fun onHideCustomView() {
            // Undoes onShowCustomView: removes the fullscreen view, restores the saved system UI
            // flags and orientation, then tells WebView that the view is gone.
            super.onHideCustomView()
            (this@WebViewActivity.window.decorView as FrameLayout).removeView(this.customView)
            this.customView = null
            this@WebViewActivity.window.decorView.systemUiVisibility = this.systemUiVisibility
            this@WebViewActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            this.customViewCallback?.onCustomViewHidden()
            this.customViewCallback = null
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Alerts and confirms share one dialog with OK and Cancel. Returning true tells
            // WebView that the dialog is handled here, so the page waits for confirm or cancel.
            buildConfirmDialog(view, message, result).create().show()
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            buildConfirmDialog(view, message, result).create().show()
            return true
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // The positive button set here replaces the one from buildConfirmDialog, so OK
            // confirms with the text the user typed.
            val input = EditText(this@WebViewActivity)
            input.setText(defaultValue)
            buildConfirmDialog(view, message, result).setView(input)
                .setPositiveButton(getString(R.string.webview_confirm_ok)) { _: DialogInterface?, _: Int -> result?.confirm(input.text.toString()) }
                .create().show()
            return true
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            // A second show request while a view is active hides the current view instead of
            // showing the new one.
            if (this.customView != null) {
                this.onHideCustomView()
                return
            }
            this.customView = view
            // Saves the current flags so that onHideCustomView can restore them.
            this.systemUiVisibility = this@WebViewActivity.window?.decorView?.systemUiVisibility!!
            this@WebViewActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            this.customViewCallback = callback;
            (this@WebViewActivity.window.decorView as FrameLayout).addView(
                this.customView,
                FrameLayout.LayoutParams(-1, -1)
            )
            // Immersive fullscreen flags hide the status and navigation bars while the custom view
            // is shown.
            this@WebViewActivity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN//打开全屏 被隐藏系统
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // An older pending request is first answered with null, so it ends as cancelled before
            // the new callback takes its place.
            if (fileChooserCallback != null) {
                //如果存在文件回调则置空回调
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
            }
            //赋值文件选择回调
            fileChooserCallback = filePathCallback

            //创建跳转到文件浏览器的Intent
            val selectFile = Intent(Intent.ACTION_GET_CONTENT)
            selectFile.addCategory(Intent.CATEGORY_OPENABLE)
            selectFile.setType("*/*")

            try {
                //跳转文件选择
                startActivityForResult(Intent.createChooser(selectFile, ""), 100)
                return true
            } catch (e: ActivityNotFoundException) { //未找到文件浏览器

                //置空文件选择回调
                fileChooserCallback = null

                //提示打开文件选择器异常
                Toast.makeText(
                    this@WebViewActivity,
                    "Cannot open file chooser",
                    Toast.LENGTH_LONG
                ).show()

                // Returning false tells WebView that the upload request was not handled.
                return false
            }
        }
    }

    private fun buildConfirmDialog(
        view: WebView?,
        message: String?,
        result: JsResult?
    ): AlertDialog.Builder {
        // OK calls confirm, while Cancel and a back-press cancel both call cancel, so the waiting
        // script is released whichever way the dialog closes.
        return AlertDialog.Builder(view?.context)
            .setTitle(null).setMessage(message)
            .setPositiveButton(
                getString(R.string.webview_confirm_ok)
            ) { _: DialogInterface?, _: Int -> result?.confirm() }.setNegativeButton(
                getString(R.string.webview_confirm_cancel)
            ) { _: DialogInterface?, _: Int -> result?.cancel() }.setOnCancelListener { result?.cancel() }
    }

    /**
     * Methods exposed to page JavaScript as window.Android. WebView calls them off the main
     * thread, so postMessage and close post their UI work with runOnUiThread.
     */
    @SuppressLint("JavascriptInterface")
    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            // Only the exact message "close" is acted on; any other message is ignored.
            if (message == "close") {
                runOnUiThread {
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun close() {
            runOnUiThread {
                // Reloads the stored url instead of closing the activity.
                webView.loadUrl(url)
            }
        }

        @JavascriptInterface
        fun closeWebview() {
            finish()
        }
    }

    //region WebViewClient
    inner class PageClient : WebViewClient() {
        /**
         * Rules run in order and the first return wins. A call to finish() does not return, so the
         * later rules and the currentUrl update still run after it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppLogger.log("WEB VIEW OVERRIDE URL -> $url")
            if (url.contains(" https://detail.myzsj.com")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                return true
            }

            // These navigations are swallowed and never load.
            if (url.contains("pasteorderaction://") || url == "https://anime.h317eg6.com/sc/index.jsp") {
                return true
            }
            if (currentUrl == url) {
                return false
            }
            val base = viewModel.normalizedBaseUrl
            // The site host is replaced with the configured base, ignoring case, before matching;
            // for example, a home link becomes "$base/" and finishes the activity.
            var url2 = url.replace("https://www.acme.example", base, true)
            if (url2 == "$base/"
                || url2 == "$base/casino"
                || url2 == "$base/livecasino"
                || url2 == "$base/kenoandlotto"
            ) {
                // close page on returning home.
                finish()
            } else if (url2 == getString(R.string.webview_deposit_url, base)) {
                // show the local deposit page instead.
                viewModel.deposit()
                return true
            } else if (url2 == getString(R.string.webview_deposit_url_binancebet, base)) {
                // show the local deposit page instead.
                viewModel.deposit()
                return true
            }
            // For MG, the deposit check is a prefix match on the url before the host rewrite, so a
            // deposit link with a query string also opens the native deposit.
            if (name == "MG") {
                val string = getString(R.string.webview_deposit_url_binancebet, base)
                if (url.startsWith(string)) {
                    viewModel.deposit()
                    return true
                } else if (url.contains("returnFrom=Casino")) {
                    finish()
                }
            }
            if (url.contains(viewModel.normalizedBaseUrl + "/kenoandlotto")) {
                finish()
            }
            if (url.contains("forwardPage.do")) {
                finish()
            }
            if (url == "https://public.pg-redirect.net/pages/close.html") {
                finish()
            }
            // Stored only when the navigation reaches this point, meaning no rule returned true.
            currentUrl = url
            return false
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // For keno and lotto launches, a resource request for the deposit page also triggers
            // the native deposit, while the response still comes from the default handling.
            if (url.contains("LaunchKenoAndLottoGame")) {
                val base = viewModel.normalizedBaseUrl
                if (request?.url.toString() == getString(R.string.webview_deposit_url, base)) {
                    viewModel.deposit()
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // For keno and lotto launches, an unknown error on that same deposit request reloads
            // the main page; every error is logged afterwards.
            if (error?.errorCode == WebViewClient.ERROR_UNKNOWN && url.contains("LaunchKenoAndLottoGame")) {
                val base = viewModel.normalizedBaseUrl
                if (request?.url.toString() == getString(R.string.webview_deposit_url, base)) {
                    webView.reload()
                }
            }
            super.onReceivedError(view, request, error)
            AppLogger.log("WEB VIEW ERROR URL -> ${request?.url.toString()}")
            AppLogger.log("WEB VIEW ERROR CODE-> ${error?.errorCode.toString()}")
            AppLogger.log("WEB VIEW ERROR DESCRIPTION -> ${error?.description}")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            url?.also {
                // Pages whose URL contains "app=n", in any case, get the $APIAPP close hook. Every
                // finished page gets the window.close override.
                if (it.lowercase(Locale.ROOT).contains("app=n")) {
                    injectCloseHandler()
                }
            }
            injectWindowClose()
            super.onPageFinished(view, url)
        }
    }
    //endregion WebViewClient
}
