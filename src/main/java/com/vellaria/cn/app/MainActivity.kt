/*
 * Hosts the app's Compose UI and its live chat window. Before composing, it forces the "zh"
 * locale, then builds one modal bottom sheet whose content, dismissibility and full-screen look
 * are mutable states. Those states go to MainActivityContent and the routes, which open and close
 * sheets through them, and two snack bars from the view model are drawn over everything.
 * startLiveChat turns the account profile, loyalty and relationship data into a LiveChatCustomer,
 * and openChatWindow replaces any earlier chat window with a new one. The activity is that
 * window's events listener and holds flags that screens set through its public setters.
 */
package com.vellaria.cn.app

import android.annotation.SuppressLint
import android.app.LocaleManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fingerprintjs.android.fpjs_pro.Configuration
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.data.models.response.Widget
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.utils.Keys
import app.di.MainActivityBase
import fingerprint.FingerprintClient
import kotlin.jvm.internal.Ref
import app.analytics2.LiveChatConfig
import app.chatwindow.ChatWindowEventsListener
import com.livechatinc.inappchat.ChatWindowMessage
import app.chatwindow.ChatWindowUtils
import app.chatwindow.ChatWindowView
import app.livechat.LiveChatCustomer
import fraudforce.FraudForceManager
import app.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import java.util.Locale

class MainActivity : MainActivityBase(), ChatWindowEventsListener {

    /**
     * Provided by the viewModels() delegate, so it is created on first access and is shared with
     * every screen that receives this activity.
     */
    internal val viewModel: MainActivityViewModel by viewModels()
    /**
     * Assigned only in openChatWindow, so other members check isInitialized before use. onError
     * does not check, because the activity becomes the events listener only after this field is
     * set.
     */
    private lateinit var liveChatWindow: ChatWindowView

    internal lateinit var navController: NavHostController
    internal val bottomNavItems: List<BottomNavItem> = listOf(
        BottomNavItem.BottomNavAccount,
        BottomNavItem.BottomNavDeposit,
        BottomNavItem.BottomNavHome,
        BottomNavItem.BottomNavLiveChat,
        BottomNavItem.BottomNavPromotions
    )
    internal val menuItems: List<QuickNavItem> = listOf(
        QuickNavItem.QuickNavCasino,
        QuickNavItem.QuickNavEsports,
        QuickNavItem.QuickNavHome,
        QuickNavItem.QuickNavKenoLotto,
        QuickNavItem.QuickNavLiveCasino,
        QuickNavItem.QuickNavPoker,
        QuickNavItem.QuickNavPromotions,
        QuickNavItem.QuickNavSports,
        QuickNavItem.QuickNavTrading,
        QuickNavItem.QuickNavVip
    )

    /**
     * When true, the next resetChatPending reloads loyalty and clears it. setChatPending is the
     * only other writer.
     */
    private var chatResetPending = false
    private var chatWidgetEnabled = false
    private var loggedIn = false
    private var deeplinkHandled = false

    /**
     * chat status
     */
    internal var chatStatus: RemChatStatus = RemChatStatus()

    /** What a push's deep link asks to open (AirshipAutopilot.openProductPage), until a main page opens it. */
    internal val pushTarget = mutableStateOf<Widget?>(null)

    /**
     * A missing extra leaves pushTarget as it was rather than clearing it. Because pushTarget is
     * Compose state, setting it recomposes whatever reads it. The extra is parsed with the default
     * Json, which throws on malformed JSON or on keys Widget does not declare.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra(PUSH_TARGET)?.let { pushTarget.value = Json.decodeFromString<Widget>(it) }
    }

    companion object {
        /** The extra that carries a push's target, a widget's redirection as JSON. */
        const val PUSH_TARGET = "pushTarget"
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Feeds the launch intent through the same path as later intents, so a push that
        // cold-starts the activity also fills pushTarget.
        onNewIntent(intent)
        // Paired with setRelationshipFlag(true) in onDestroy.
        viewModel.setRelationshipFlag(false)
        // Runs before setContent, so strings resolved during composition already use Chinese. On
        // API 33 and above the per-app locale goes through LocaleManager. Older versions change
        // the default Locale and update the resources configuration in place.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            this.getSystemService(LocaleManager::class.java)!!.applicationLocales =
                LocaleList.forLanguageTags("zh")
        } else {
            val locale = Locale("zh")
            Locale.setDefault(locale)
            val resources = this.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        setContent {
            // Holds the composable shown inside the sheet. Routes replace it to open a sheet, and
            // the LaunchedEffect below resets it to an empty lambda.
            val sheetContentState = remember { mutableStateOf<@Composable () -> Unit>({}) }
            var sheetContent by sheetContentState
            // When false, swiping the sheet or tapping the scrim cannot hide it, as decided in
            // confirmValueChange. It is passed on as sheetOpenState so screens can lock a sheet
            // open.
            val isBottomSheetDismissible = remember { mutableStateOf(true) }
            // When true, the sheet is drawn edge to edge: square corners, no elevation and the
            // palette's sheet background.
            val isFullScreenSheet = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()
            val otpCoroutineScope = rememberCoroutineScope()
            val isOtpToggleDisabled = remember { mutableStateOf(false) }

            // Because skipHalfExpanded is set, the sheet moves only between Hidden and Expanded.
            // confirmValueChange accepts any non-Hidden target, and accepts Hidden only while
            // dismissible. For example, with dismissible false, a downward swipe asks for Hidden,
            // gets false and the sheet stays open.
            val bottomSheetState =
                rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                    confirmValueChange = { newValue ->
                        newValue != ModalBottomSheetValue.Hidden || isBottomSheetDismissible.value
                    })

            // Keyed on currentValue, so it runs each time the sheet settles. Once the sheet is
            // hidden, the old content is dropped and its composition is disposed.
            LaunchedEffect(bottomSheetState.currentValue) {
                if (!bottomSheetState.isVisible) {
                    sheetContent = {}
                }
            }

            // Enabled only while the sheet is visible, so at other times back presses reach the
            // navigation. It makes the sheet dismissible before hiding it, so back closes even a
            // locked sheet.
            BackHandler(enabled = bottomSheetState.isVisible) {
                isBottomSheetDismissible.value = true
                coroutineScope.launch {
                    bottomSheetState.hide()
                }
            }

            fun onDismissBottomSheet(): () -> Unit = {
                coroutineScope.launch {
                    isBottomSheetDismissible.value = true
                    bottomSheetState.hide()
                }
            }

            // The top corners are rounded 7.dp unless the sheet is full screen, and the bottom
            // corners are always square. Each let block just yields a value and reads
            // isFullScreenSheet, so toggling that state restyles the sheet.
            ModalBottomSheetLayout(sheetContent = {
                sheetContent()
            }, modifier = Modifier.fillMaxSize(), sheetState = bottomSheetState, sheetShape = RoundedCornerShape(let {
                if (isFullScreenSheet.value) 0.dp else 7.dp
            }, let {
                if (isFullScreenSheet.value) 0.dp else 7.dp
            }, 0.dp, 0.dp), sheetElevation = let {
                if (isFullScreenSheet.value) 0.dp else ModalBottomSheetDefaults.Elevation
            }, sheetBackgroundColor = let {
                if (isFullScreenSheet.value) ColorPalette.sheetBackground
                else MaterialTheme.colors.surface
            }, scrimColor = ColorPalette.scrim
            ) {
                // navController is lateinit and is assigned during composition (NavigationContent), so
                // it cannot be read before the first composition. On the bottom-nav and menu routes
                // the navigation sits in a scaffold with the bottom bar, under the widget, wallet
                // reminders, quick deposit and Rem overlays.
                MainActivityContent(
                    activity = this@MainActivity,
                    bottomSheetState = bottomSheetState,
                    sheetOpenState = isBottomSheetDismissible,
                    scope = otpCoroutineScope,
                    popupVisibleState = isFullScreenSheet,
                    sheetScope = coroutineScope,
                    sheetContent = sheetContentState,
                    depositSheetVisible = isOtpToggleDisabled
                )()
            }

            // The value is a triple of event, title and message. A non-null value shows a closable
            // snack bar pinned to the top, and closing it or letting it time out clears the TOP
            // slot through dismissSnackBar.
            val snackValueTop = viewModel.getPopupMessage().value
            if (snackValueTop != null) {
                Box(modifier = Modifier.fillMaxSize().padding(top = 8.dp), contentAlignment = Alignment.TopStart) {
                    MansionSnackBar(
                        visible = true, closeable = true,
                        title = snackValueTop.second,
                        message = snackValueTop.third,
                        event = snackValueTop.first,
                        onCloseButtonClick = { viewModel.dismissSnackBar(SnackBarPosition.TOP) },
                        onTimeout = { viewModel.dismissSnackBar(SnackBarPosition.TOP) })
                }
            }
            // Emitted after the sheet layout and the top snack bar, so it is drawn over both. It
            // is aligned to the bottom even though its padding is applied at the top.
            val snackValueBottom = viewModel.getQuickDepositSnackBar().value
            if (snackValueBottom != null) {
                Box(
                    modifier = Modifier.fillMaxSize().padding(top = 8.dp), contentAlignment = Alignment.BottomStart
                ) {
                    MansionSnackBar(
                        visible = true, closeable = true,
                        title = snackValueBottom.second,
                        message = snackValueBottom.third,
                        event = snackValueBottom.first,
                        onCloseButtonClick = { viewModel.dismissSnackBar(SnackBarPosition.BOTTOM) },
                        onTimeout = { viewModel.dismissSnackBar(SnackBarPosition.BOTTOM) })
                }
            }
            // observe from viewmodel
            viewModel.depositCompletedLiveData.observeAsState().value?.let {
                // SignUpBonusActivity starts only when consume() returns non-null. A null return,
                // on this or any later recomposition, opens nothing.
                it.consume()?.let {
                    val intent = Intent(this@MainActivity, SignUpBonusActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the false set in onCreate, so the view model can tell whether this activity is
        // alive.
        viewModel.setRelationshipFlag(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::liveChatWindow.isInitialized) {
            // Results for intents launched through startChatActivity come back here. They are
            // forwarded only if a chat window has been created.
            liveChatWindow.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun startChatActivity(chatIntent: Intent, requestCode: Int) {
        // Listener callback that starts the chat window's intent with its request code. Its result
        // returns through onActivityResult above.
        startActivityForResult(chatIntent, requestCode)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Returning false leaves every URL for the chat window to load itself.
     */
    override fun shouldOverrideUrlLoading2(uri: Uri?): Boolean {
        return false
    }

    override fun requestChatPermissions(permissions: Array<String>, requestCode: Int) {
    }

    override fun onError(errorType: ChatWindowErrorType, errorCode: Int, description: String?): Boolean {
        // Any error other than a host lookup while the window is open shows a toast, releases the
        // window and returns true. For example, ERROR_HOST_LOOKUP with the window closed goes the
        // same way as any other error.
        if (errorType == ChatWindowErrorType.WebViewClient
            && errorCode == WebViewClient.ERROR_HOST_LOOKUP
        ) {
            if (liveChatWindow.isWindowOpen()) {
                // A host lookup error while the window is open is left to the chat window itself
                return false
            }
        }
        showLiveChatError()
        liveChatWindow.release()
        return true
    }

    override fun onNotificationReceived(message: ChatWindowMessage, isFaq: Boolean) {
    }

    override fun onWindowClosed() {
    }

    fun showLiveChatError(){
        Toast.makeText(this, resources.getString(R.string.live_chat_error_message), Toast.LENGTH_LONG).show()
    }

    fun startLiveChat() {
        // A null, empty or "Untracked" marketing source becomes "NA" in AffiliateID. The raw value
        // is still sent as mktSource when REM is active.
        val affiliateId = viewModel.getAccountProfile()?.tracking?.marketingSource
        val campaignId = viewModel.getAccountProfile()?.tracking?.campaignName

        var affiliateIdDisplay = "NA"

        if (affiliateId != "Untracked" && affiliateId != null && affiliateId != "") {
            affiliateIdDisplay = affiliateId
        }

        var campaignIdDisplay = "NA"

        if (campaignId != "Untracked" && campaignId != null && campaignId != "") {
            campaignIdDisplay = campaignId
        }

        // Takes the text before the first "-" and trims it. For example, "A - B" gives "A", a
        // value with no dash is kept whole, and a missing vipLevel gives "N/A".
        val level = viewModel.loyalty?.vipLevel?.substringBefore("-")?.trim() ?: "N/A"

        val vipLevelMappings = viewModel.getVipLevelMappings()
        // The mapping is looked up by the full untrimmed vipLevel. A missing mapping, or no
        // mapping table, gives "nonVIP".
        val vipLevel = vipLevelMappings?.vipLevelMappings?.get(viewModel.loyalty?.vipLevel) ?: "nonVIP"

        val liveChatLicenseId = Keys.getLiveChatLicenseId("release")

        // isRemActive: decides whether the relationship manager's groupId is used
        //   instead of the default chat group.
        val isRemActive = viewModel.isPlayerActive() || viewModel.playerRelationshipData?.dateRelManagerAssignedToPlayer != null
        // With REM active, it uses the first relationship channel's group, or "" if there are
        // none. Otherwise an exact "VIP" mapping selects chatGroupId and every other level selects
        // chatDepartmentId.
        val groupId =
            if(isRemActive) viewModel.playerRelationshipData?.lCChannels?.firstOrNull()?.groupId ?: ""
            else if (vipLevel == "VIP") LiveChatConfig.chatGroupId()
            else LiveChatConfig.chatDepartmentId()

        // Final Build Visitor Information
        val visitorName = LiveChatConfig.buildVisitorName(viewModel.getAccountProfile()?.username ?: "Visitor", level)
        val visitorMail = viewModel.getAccountProfile()?.email ?: "youremail@email.com"
        val params = HashMap<String, String>()
        // Each fallback applies per field when the profile or that field is null.
        params["Username"] = viewModel.getAccountProfile()?.username ?: "Leads"
        params["Currency"] = viewModel.getAccountProfile()?.currency ?: "zh-CN"
        params["Level"] = level
        params["Brand"] = "[Acme]"
        params["AffiliateID"] = affiliateIdDisplay
        params["CampaignID"] = campaignIdDisplay

        if (isRemActive){
            // Kotlin's toString on a null playerId yields the text "null".
            params["playerId"] = viewModel.getAccountProfile()?.playerId.toString()
            val remPseudo = viewModel.playerRelationshipData?.nickname ?: ""
            params["remPseudo"] = remPseudo
            val remGroupId = viewModel.playerRelationshipData?.lCChannels?.firstOrNull()?.groupId ?: ""
            params["remGroupId"] = remGroupId
            val remGroupName = viewModel.playerRelationshipData?.lCChannels?.firstOrNull()?.groupName ?: ""
            params["remGroupName"] = remGroupName
            // Unlike AffiliateID and CampaignID, these send the raw tracking values with their own
            // defaults instead of normalising "Untracked" and empty strings.
            val mktChannel = viewModel.getAccountProfile()?.tracking?.marketingChannel ?: "DIRECT"
            params["mktChannel"] = mktChannel
            val mktSource = viewModel.getAccountProfile()?.tracking?.marketingSource ?: "Untracked"
            params["mktSource"] = mktSource
            val campName = viewModel.getAccountProfile()?.tracking?.campaignName ?: "N/A"
            params["campName"] = campName
        }
        //Open Live Chat window
        val liveChatCustomer = LiveChatCustomer(liveChatLicenseId, groupId, visitorName, visitorMail, params)
        openChatWindow(liveChatCustomer)
    }

    fun openChatWindow(liveChatCustomer: LiveChatCustomer) {
        // The ChatWindowConfiguration arguments follow the LiveChatCustomer fields one for one, in
        // the same order.
        val configuration = ChatWindowConfiguration(
            liveChatCustomer.licenseId,
            liveChatCustomer.groupId,
            liveChatCustomer.visitorName,
            liveChatCustomer.visitorEmail,
            liveChatCustomer.customParams
        )

        // Each call releases any previous window, then creates and attaches a new one. The
        // configure, listener, initialize and show steps run in that order.
        if (::liveChatWindow.isInitialized) {
            // The old instance is released before the field is overwritten, because after
            // reassignment it can no longer be reached from here.
            liveChatWindow.release()
        }
        liveChatWindow = ChatWindowUtils.createAndAttachChatWindowInstance(this)
        liveChatWindow.configure(configuration)
        liveChatWindow.setEventsListener(this)
        liveChatWindow.initialize()
        liveChatWindow.show()
    }

    fun showLiveChat() {
        // Clears the chat web data each time. It shows a window only if openChatWindow has already
        // created one and never creates one itself.
        ChatWindowUtils.clearWebData(this)
        if (this::liveChatWindow.isInitialized)
            liveChatWindow.setVisible(true)
    }

    /**
     * Declares the NavHost, starting at "splash", whose routes come from
     * MainActivityRoutes.defineRoutes. Note the renames: isBottomSheetDismissible arrives there as
     * showSheet and isOtpToggleDisabled as showDialog.
     */
    @Composable
    fun Navigation(
        navController: NavHostController,
        modalBottomSheetState: ModalBottomSheetState,
        onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
        onNavigateToFloatingPage: (@Composable () -> Unit) -> Unit,
        onDismissBottomSheet: () -> Unit,
        isBottomSheetDismissible: MutableState<Boolean>,
        otpCoroutineScope: CoroutineScope,
        isOtpToggleDisabled: MutableState<Boolean>
    ) {
        NavHost(
            navController = navController, startDestination = "splash"
        ) {
            MainActivityRoutes(
                navController = navController,
                sheetState = modalBottomSheetState,
                onDismiss = onDismissBottomSheet,
                showSheet = isBottomSheetDismissible,
                activity = this@MainActivity,
                setSheetContent = onNavigateToBottomSheet,
                setDetailSheetContent = onNavigateToFloatingPage,
                scope = otpCoroutineScope,
                showDialog = isOtpToggleDisabled,
                index = 0
            ).defineRoutes(this)
        }
    }

    fun getFraudBlackbox(): String {
        // Any exception from the fraud SDK yields "", so callers always get a string.
        return try{
            FraudForceManager.getInstance().getBlackbox(this)

        }catch (e: Exception){
            ""
        }
    }
    /**
     * On success the pair holds the visitor id and the request id (StoreFingerprintResult);
     * onError logs and sets the result to null (ClearFingerprintOnError).
     */
    fun getRegisterFingerPrint(): Pair<String, String>?{
        // A shared holder that both callbacks write to and that starts as null. It lets the
        // lambdas pass a result back out of this method.
        val pair = Ref.ObjectRef<Pair<String, String>?>()
        val fingerprintClient = FingerprintClient(this.applicationContext)
        // Uses the release fingerprint key with the AP region.
        fingerprintClient.getVisitorData(
            Configuration(
                Keys.getFingerprintKey("release"),
                Configuration.Region.AP
            ),
        ).getVisitorId(
            onSuccess = StoreFingerprintResult(pair),
            onError = ClearFingerprintOnError(pair)
        )
        // Waits 3 s for the client to answer before the result is read.
        runBlocking {
            // runBlocking holds the calling thread for the whole wait. pair.element is read only
            // after that, so a result that arrives later is not returned and the method gives
            // null.
            waitForFingerprint()
        }
        return pair.element
    }
    fun getChatStatus(): RemChatStatus {
        return chatStatus
    }
    fun setChatStatus(status: RemChatStatus) {
        this.chatStatus = status
    }
    fun isChatWidgetEnabled(): Boolean {
        return chatWidgetEnabled
    }
    fun setChatWidgetEnabled(enabled: Boolean) {
        this.chatWidgetEnabled = enabled
    }

    /** Set by the login, OTP, splash and logout screens when the player's session starts or ends. */
    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    /** Set once a deep link that came back through the sign-up bonus screen has been followed. */
    fun setDeeplinkHandled(handled: Boolean) {
        this.deeplinkHandled = handled
    }

    /**
     * A null toggle counts as disabled and only clears the promo flag. When the widget is enabled,
     * the promo flag is set before loadWidget runs.
     */
    fun updateChatWidget() {
        val featureToggle = viewModel.getFeatureToggle()
        if (featureToggle?.isWidgetEnabled() == true) {
            viewModel.setPromoFlag(true)
            viewModel.loadWidget()
        } else {
            viewModel.setPromoFlag(false)
        }
    }

    fun resetChatPending() {
        // A one-shot step: it reloads loyalty with true and clears the flag, so repeat calls do
        // nothing until setChatPending(true) runs again.
        if (chatResetPending) {
            viewModel.loadLoyalty(true)
            chatResetPending = false
        }
    }

    fun setChatPending(pending: Boolean) {
        chatResetPending = pending
    }

    fun isAppsFlyerEnabled(): Boolean {
        // Returns false when the feature toggle has not been loaded.
        return viewModel.getFeatureToggle()?.getAppsflyerEnable() == true
    }

    fun refreshProfile() {
        // Only reloads popups through the view model.
        viewModel.loadPopups()
    }
    fun showTopSnackBar(state: PopUpSheetEvent, title: String, description: String? = null) {
        // Writes the TOP slot that onCreate reads to show the top snack bar. The description
        // defaults to null.
        viewModel.showSnackBar(SnackBarPosition.TOP, state, title, description)
    }
    fun showBottomSnackBar(state: PopUpSheetEvent, title: String, description: String?) {
        // Writes the BOTTOM slot, which is shown as the bottom-aligned snack bar in onCreate.
        viewModel.showSnackBar(SnackBarPosition.BOTTOM, state, title, description)
    }

    fun showChatDialog() {
        // Only sets the flag to true, and nothing in this class sets it back to false.
        viewModel.liveChatDialog.value = true
    }

}
