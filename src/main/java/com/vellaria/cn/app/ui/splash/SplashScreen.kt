/*
 * Shows a splash screen with a configurable background and logo while SplashViewModel loads remote
 * resources, then routes to home, login, maintenance or a blocked screen depending on what those
 * loads report. SplashScreen observes several LiveData streams from the view model, and for each
 * non-null state it starts a LaunchedEffect keyed on Unit that logs analytics, triggers the next
 * load or navigates. A successful domain lookup leads to loadApis(). A failed session check leads
 * to auto-login, using a device id taken from a stored fingerprint, a newly registered fingerprint
 * or the fraud blackbox. Both the session and auto-login results end in navigation. SplashLogo
 * picks a Lottie animation, a remote image or the bundled default logo for the background
 * variants.
 */
package com.vellaria.cn.app.ui.splash

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import app.analytics2.AirshipTagTracker
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.UiState
import app.theme.ColorPalette
import background.GradientBackground
import background.ImageBackground
import background.SolidBackground
import app.store.entity.LoggedInUser
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Draws the logo centred in a full-size box. A url ending in ".json" is loaded as a Lottie
 * animation straight from that url. Any other url is treated as a path and appended to
 * model.apiBaseUrl with no separator added, so "/logo.png" becomes apiBaseUrl + "/logo.png". A
 * null url falls back to the bundled ic_login_default drawable.
 */
@Composable
fun SplashLogo(model: SplashViewModel = hiltViewModel(), url: String?){
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // This is a plain local, not Compose state, so it is reset to true on every recomposition
        // and becomes false only when a branch in the same pass actually emitted a logo.
        var showDefaultLogo = true
        url?.let {
            // The suffix check is case-sensitive: "intro.json" goes to Lottie, but "intro.JSON"
            // takes the image branch below.
            if (it.takeLast(5).equals(".json")) {
                val lottieComposition by rememberLottieComposition(LottieCompositionSpec.Url(it))
                // The composition stays null until the remote JSON has loaded, so the flag stays
                // true and the default logo below fills the gap until then.
                lottieComposition?.let { composition ->
                    val lottieProgress by animateLottieCompositionAsState(composition)
                    LottieAnimation(
                        composition = composition,
                        progress = { lottieProgress },
                        modifier = Modifier
                            .wrapContentWidth()
                            .heightIn(min = 48.dp, max = 150.dp)
                            .align(Alignment.Center)
                    )
                    showDefaultLogo = false
                }
            }
            else {
                // The image branch can clear the flag at once, because the placeholder shows the
                // same default drawable while the image loads.
                AsyncImage(
                    modifier = Modifier
                        .height(56.dp)
                        .width(168.dp)
                        .align(Alignment.Center),
                    model = model.apiBaseUrl + it,
                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.ic_login_default)
                )
                showDefaultLogo = false
            }
        }
        // Reached with the flag still true when url is null or the Lottie composition has not
        // loaded yet.
        if (showDefaultLogo) {
            Image(
                painter = painterResource(id = R.drawable.ic_login_default),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(48.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Entry composable for the splash route. showBottomSheet receives composable content to display.
 * isBottomSheetDismissible and onDismiss are passed through unchanged to SplashSheetContent, which
 * uses the same modalBottomSheetState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    showBottomSheet: (@Composable () -> Unit) -> Unit = {},
    onDismiss: () -> Unit = {},
    isBottomSheetDismissible: MutableState<Boolean>
){
    // Keyed on Unit, so this runs once per entry into composition. getMobileResource2() starts the
    // resource loads before the preference update.
    LaunchedEffect(Unit){
        model.getMobileResource2()
        model.rememberUsername(model.getPlayerRegion().toString(), true)
    }
    val context = LocalContext.current
    // Both getInstance calls return process-wide singletons, so calling them again on
    // recomposition does not create new tracker objects.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val appsflyer = AppsFlyerLib.getInstance()

    val backgroundStateResults = model.backgroundResult.observeAsState().value
    val mobileResourceDomainState by model.errorMessage.observeAsState(null)
    val mobileResource = model.mobileResourceState.observeAsState().value
    val maintenanceState = model.maintenanceState.observeAsState().value
    val featureToggleState = model.featureToggleLoaded.observeAsState().value

    val checkSessionState = model.checkSessionResult.observeAsState().value
    val autoLoginState = model.autoLoginResult.observeAsState().value

    // If featureToggle() returns null, both flags become false. The fingerprint path below runs
    // only when the device flag and the currency flag are both true.
    val fingerPrintEnabled = model.featureToggle()?.getDeviceFingerprintEnable() ?: false
    val fingerPrintCurrencyEnabled = model.featureToggle()?.getDeviceFingerprintEnableCurrency() ?: false
    val isFingerPrintEnabled = fingerPrintEnabled && fingerPrintCurrencyEnabled
    val splashLoadingDone = model.splashLoadingDone.observeAsState().value

    // This copies the delegated property into a local val so the `is` checks below can smart-cast
    // it, which a `by` delegate does not allow.
    val domainResult = mobileResourceDomainState
    if (domainResult != null) {
        when (domainResult) {
            is UiState.Loading -> {
            }
            is UiState.Success -> {
                // An effect keyed on Unit inside a when branch runs when that branch enters
                // composition. If the state leaves Success and later returns, it runs again.
                LaunchedEffect(Unit){
                    AnalyticsEvents.logMobileResource(firebaseAnalytics, "mobile resource domain: ${domainResult.data} success")
                    model.loadApis()
                }
            }
            is UiState.Error -> {
                LaunchedEffect(Unit){
                    // error message format: "<domain>&&<errorCode>"
                    val parts = domainResult.message?.split("&&")
                    // split on a non-null string always returns at least one element, even for an
                    // empty message, so in practice this only rejects a null message.
                    if (!parts.isNullOrEmpty()) {
                        AnalyticsEvents.logMobileResource(firebaseAnalytics, "mobile resource domain: ${parts[0]} fail")
                        // Only codes 001 to 004 are forwarded as an errorCode argument. Any other
                        // code, or a message without "&&", is handled by the branches below.
                        if (parts.size == 2 && listOf("001", "002", "003", "004").contains(parts[1])) {
                            navController.navigate("blocked?errorCode=" + parts[1])
                        } else if (domainResult.throwable == null) {
                            navController.navigate("blocked")
                        }
                    } else {
                        navController.navigate("blocked")
                    }
                }
            }
            else -> {
            }
        }
    }

    if(checkSessionState != null){
        when(checkSessionState) {
            is UiState.Loading -> {
            }
            is UiState.Success -> {
                LaunchedEffect(Unit){
                    when (checkSessionState.data) {
                        CheckSession.REQUEST_SUCCESS -> {
                            // The route changes first. The activity is marked logged in only if a
                            // local LoggedInUser row exists for the stored username.
                            navController.navigate("home") {
                            }
                            if (model.hasLoggedInUser(model.getUsername().toString())) {
                                (context as MainActivity).setLoggedIn(true)
                            }
                        }
                        // Any other CheckSession value leaves the splash in place.
                        CheckSession.NOT_AVAILABLE -> {
                            navController.navigate("login") {
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            is UiState.Error -> {
                // A failed session check falls back to auto-login, which first needs a device id
                // from one of three sources.
                LaunchedEffect(Unit){
                    val playerId = model.getPlayerRegion().toString()
                    val activity = context as MainActivity
                    val deviceId: String?
                    if (isFingerPrintEnabled) {
                        // A non-empty stored value is reused as the device id in the else branch
                        // below, and no new fingerprint is registered.
                        val storedFingerprint = model.getStoredUserDetail(playerId)
                        val currentDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
                        if (storedFingerprint.isNullOrEmpty()) {
                            // The pair's first value is stored as visitorId and its second as
                            // requestId, matching the LoggedInUser fields below.
                            val fingerprint = activity.getRegisterFingerPrint()
                            // Both halves must be non-empty. Otherwise nothing is stored and the
                            // fraud blackbox becomes the device id.
                            if (!fingerprint?.first.isNullOrEmpty() && !fingerprint?.second.isNullOrEmpty()) {
                                // Inserts a new row for a first-time player, or updates the
                                // visitor id, request id and first-login date on an existing one.
                                if (!model.hasLoggedInUser(playerId)) {
                                    model.insertUserToLoggedInUser(
                                        LoggedInUser(
                                            username = playerId,
                                            mfaPromptDisplay = true,
                                            requestId = fingerprint?.second.toString(),
                                            visitorId = fingerprint?.first.toString(),
                                            fingerprintFirstLoginDate = currentDate
                                        )
                                    )
                                } else {
                                    model.updateVisitorAndRequestIdFirstLoginDate(
                                        playerId,
                                        fingerprint?.first.toString(),
                                        fingerprint?.second.toString(),
                                        currentDate
                                    )
                                }
                                // After a successful registration, the request id (second) is what
                                // gets sent as the device id.
                                deviceId = fingerprint?.second ?: activity.getFraudBlackbox()
                            } else {
                                deviceId = activity.getFraudBlackbox()
                            }
                        } else {
                            deviceId = model.getStoredUserDetail(playerId)
                        }
                    } else {
                        deviceId = activity.getFraudBlackbox()
                    }
                    // The result arrives through autoLoginResult and is handled by the
                    // autoLoginState block below.
                    model.attemptAutoLogin(deviceId, model.apiBaseUrl)
                }
            }
            else -> {
            }
        }
    }

    if(autoLoginState != null) {
        when (autoLoginState) {
            is UiState.Loading -> {
            }
            is UiState.Success -> {
                LaunchedEffect(Unit){
                    // Airship tags and the analytics user ids are set before navigating home, so
                    // events from the home screen carry the account's username.
                    AirshipTagTracker.updateAirshipTags(model.getAccountProfile(), model.getLoyalty(), model.getStoredPlayerFinances(), model.getStoredSessionId(), model.featureToggle()?.getDedicatedPortalId())
                    firebaseAnalytics.setUserId(model.getAccountProfile()?.username)
                    appsflyer.setCustomerUserId(model.getAccountProfile()?.username)
                    AppsFlyerTracker.logAutoLogin(context as MainActivity, model.getAccountProfile(), model.getLoyalty())
                    AnalyticsEvents.logAutoLogin(firebaseAnalytics, model.getAccountProfile(), model.getLoyalty())
                    navController.navigate("home") {
                    }
                    // context is smart-cast to MainActivity here by the `as` cast three lines
                    // above.
                    context.setLoggedIn(true)
                }
            }
            is UiState.Error -> {
                LaunchedEffect(Unit){
                    // Any auto-login error sends the user to the login screen.
                    navController.navigate("login") {
                    }
                }
            }
            else -> {
            }
        }
    }

    if (mobileResource != null) {
        // The sheet is requested once, when the resource first becomes non-null. Later values do
        // not re-open it while this effect stays in composition.
        LaunchedEffect(Unit){
            showBottomSheet {
                SplashSheetContent(modalBottomSheetState, isBottomSheetDismissible, model, onDismiss)
            }
        }
    }

    // Only a true value navigates. false leaves the splash flow running.
    maintenanceState?.let { isMaintenance ->
        LaunchedEffect(Unit){
            if (isMaintenance) {
                navController.navigate("maintenance") {
                }
            }
        }
    }

    // Any non-null value refreshes the chat widget, whatever the toggle content is.
    featureToggleState?.let {
        LaunchedEffect(Unit){
            (context as MainActivity).updateChatWidget()
        }
    }

    // Any non-null value navigates to the blocked screen with errorCode=005, whatever that value
    // is.
    splashLoadingDone?.let {
        LaunchedEffect(Unit){
            navController.navigate("blocked?errorCode=005")
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
        // The bundled background is drawn first, so the screen is never blank while the remote
        // background spec is loading or after it fails.
        Image(
            painter = painterResource(id = R.drawable.bg_default),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        if (backgroundStateResults != null) {
            when(backgroundStateResults) {
                is UiState.Loading -> {
                }
                is UiState.Success -> {
                    // This call sits in the composable body rather than in an effect, so it is
                    // logged again on every recomposition while the state is Success.
                    AnalyticsEvents.logMobileResource(firebaseAnalytics, "mobile resource endpoint: ${backgroundStateResults.data.first} success")
                    // data is a pair: first holds the endpoint, used only for logging, and second
                    // holds the background spec.
                    when (val backgroundSpec = backgroundStateResults.data.second) {
                        is SolidBackground -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(ComposeColor(Color.parseColor(backgroundSpec.color)))
                            ) {
                                SplashLogo(url = backgroundSpec.logo)
                            }
                        }
                        is GradientBackground -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(
                                                ComposeColor(Color.parseColor(backgroundSpec.topColor)),
                                                ComposeColor(Color.parseColor(backgroundSpec.bottomColor))
                                            )
                                        )
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                SplashLogo(url = backgroundSpec.logo)
                            }
                        }
                        is ImageBackground -> {
                            Box(modifier = Modifier.fillMaxSize()) {
                                // The remote image fills the screen behind the logo. The bundled
                                // background shows until the image has loaded.
                                AsyncImage(
                                    model = backgroundSpec.image,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .fillMaxHeight(),
                                    contentScale = ContentScale.FillBounds
                                )
                                SplashLogo(url = backgroundSpec.logo)
                            }
                        }
                        else -> {
                        }
                    }
                }
                is UiState.Error -> {
                    // Unlike the other effects, this one is keyed on the message, so a new error
                    // message re-runs the parsing and navigation. The split and navigation rules
                    // are the same as for the domain error above.
                    LaunchedEffect(backgroundStateResults.message){
                        // error message format: "<endpoint>&&<errorCode>"
                        val parts = backgroundStateResults.message?.split("&&")
                        if (!parts.isNullOrEmpty()) {
                            AnalyticsEvents.logMobileResource(firebaseAnalytics, "mobile resource endpoint: ${parts[0]} fail")
                            if (parts.size == 2 && listOf("001", "002", "003", "004").contains(parts[1])) {
                                navController.navigate("blocked?errorCode=" + parts[1])
                            } else if (backgroundStateResults.throwable == null) {
                                navController.navigate("blocked")
                            }
                        } else {
                            navController.navigate("blocked")
                        }
                    }
                }
                else -> {
                }
            }
        }

        // The loading indicator and its label are pinned to the bottom centre and drawn over
        // whichever background branch ran.
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally),
                color = ColorPalette.color29,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color40.copy(alpha = 0.25f)
            )
            // Fixed gaps: 24dp between the spinner and the text, and 32dp from the text to the
            // bottom edge.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.loading),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = ColorPalette.color40,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
