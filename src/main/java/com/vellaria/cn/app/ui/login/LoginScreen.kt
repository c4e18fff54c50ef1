/*
 * Renders the login form and drives everything that follows a login attempt by observing several
 * LiveData streams from LoginViewModel and reacting to each state, mostly through one-shot
 * LaunchedEffect blocks. Typed credentials go to LoginAction; a Loading state disables the button
 * and shows progress, Success fetches the profile and loyalty data, logs analytics and asks for
 * sign-up bonus details, and Error shows a snackbar. Bonus eligibility, waiting-bonus and finance
 * results then either open SignUpBonusActivity through an activity-result launcher or navigate to
 * "home" and mark MainActivity as logged in. MFA and token-quota flags route to the OTP screen,
 * and a blocked-error event routes to "blocked". Local MutableState values hold the field text,
 * error text and sheet modes, and the effects, text fields and snackbar all read and write them.
 */
package com.vellaria.cn.app.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.ui.common.CommonMansionBasicTextField
import com.vellaria.cn.app.ui.common.CommonMansionPasswordBasicTextField
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.ui.common.toFieldStatus
import kotlin.jvm.internal.Ref
import com.vellaria.cn.app.ui.common.MansionDarkButton
import com.vellaria.cn.app.ui.common.MansionDarkOutlinedButton
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.UiState

/**
 * The host context must be a MainActivity, because several branches cast LocalContext to it. That
 * cast throws ClassCastException under any other Activity.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel = hiltViewModel(), navController: NavController) {
    val context = LocalContext.current

    val keyboardController = LocalSoftwareKeyboardController.current

    val focusManager = LocalFocusManager.current
    // getInstance returns the shared analytics instance. It is looked up again on each
    // recomposition and used later by the Success branch.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)


    val appsFlyerInstance = AppsFlyerLib.getInstance()

    val loginLogo = viewModel.loginLogo.observeAsState().value
    // This UiState drives the Loading, Success and Error branches further down. Those branches
    // toggle the login button and progress bar and start the post-login analytics.
    val isLoadingOrError = viewModel.observeLoadingState().observeAsState().value
    // The wrapper's consume() result, not the wrapper itself, decides whether the blocked route is
    // opened below.
    val errorResId  = viewModel.observeErrorState().observeAsState().value
    // Any non-Loading value here triggers getPlayerFinances. The value observed on the next line
    // carries the finance result, and its totalSuccessfulDeposits decides where to navigate.
    val balanceData = viewModel.playerPromotionsState.observeAsState().value
    val promotionsData = viewModel.playerFinancesState.observeAsState().value
    val isSignUpBonusEligible = viewModel.signUpBonusEligible.observeAsState().value
    val waitingBonuses = viewModel.waitingBonusesResult.observeAsState().value
    val isMfaRequired = viewModel.observeMfaRequiredState().observeAsState().value
    val isTokenQuotaExceeded = viewModel.observeTokenQuotaState().observeAsState().value
    // A null featureToggle makes both flags below false.
    val featureToggle = viewModel.featureToggle()
    val deviceFingerPrintEnabled = featureToggle?.getDeviceFingerprintEnable() ?: false
    val deviceFingerPrintEnabledCurrency = featureToggle?.getDeviceFingerprintEnableCurrency() ?: false

    // This is true only when both toggles are on, and it is passed to LoginAction. For example,
    // fingerprint on but currency off gives false.
    val showRememberMe = deviceFingerPrintEnabled && deviceFingerPrintEnabledCurrency

    // 使用 remember 保持状态
    val savedUsername = remember { mutableStateOf("") }
    // These are only written in onDispose at the end. On first composition they hold "", so
    // username and password start empty.
    val savedPassword = remember { mutableStateOf("") }
    // rememberSaveable keeps the typed text across configuration changes, while the plain remember
    // states above and below are rebuilt.
    val username = rememberSaveable { mutableStateOf(savedUsername.value) }
    val password = rememberSaveable { mutableStateOf(savedPassword.value) }
    // This starts false and is set from the stored pre-login data by the first LaunchedEffect. The
    // checkbox then lets the user change it.
    val isRememberMe = remember { mutableStateOf(false) }
    // Stored credentials are filled in until the user edits a field
    val shouldFillPreLogin = remember { mutableStateOf(true) }
    // These are declared with var, but only their .value is ever changed. Effects, text fields and
    // the snackbar share them.
    var isShowError = remember { mutableStateOf(false) }
    var isLoginButtonEnabled = remember { mutableStateOf(false) }
    var isShowProgressBar = remember { mutableStateOf(false) }
    // The mode feeds the username field's status through toFieldStatus, and the action sets the
    // password field's icon. Both start in their neutral values.
    var bottom_sheet_Mode = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Hidden) }
    var bottom_sheet_Action = remember { mutableStateOf<PopUpSheetAction>(PopUpSheetAction.Dismiss) }
    var emptyUsernameErrorMessage = remember { mutableStateOf("") }
    var emptyPasswordErrorMessage = remember { mutableStateOf("") }
    var errorMessage = remember { mutableStateOf("") }
    // The launcher callback compares this route with "login" before navigating home.
    val navState = navController.currentBackStackEntryAsState()
    val route = navState.value?.destination?.route

    // This runs once when the screen enters composition. The login button starts enabled only when
    // remember-me was stored, because the fields are then prefilled from pre-login. With no stored
    // pre-login, the button stays disabled until both fields are typed into.
    LaunchedEffect(Unit) {
        viewModel.clearWithdrawalInitiation()
        val preLogin = viewModel.getPreLogin()
        isRememberMe.value = preLogin?.isRememberMe == true
        isLoginButtonEnabled.value = isRememberMe.value
    }
    // This handles the result of SignUpBonusActivity. Any result code other than RESULT_OK is
    // ignored, so the user stays on this screen.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val extras = intent?.extras
                // This is null when the result has no extras. Bundle.getBoolean returns false when
                // the key is absent.
                val handleDeeplink = extras?.getBoolean("shouldHandleDeeplink")

                if (handleDeeplink == true) {
                    // It navigates only while this screen is still the current route, so it does
                    // not push "home" again once the user has left "login".
                    if (route == "login") {
                        navController.navigate(
                            route = "home"
                        )
                        (context as MainActivity).setLoggedIn(true)
                    }
                }

                // A "home" redirection navigates home without calling setLoggedIn. Any other
                // redirection value does nothing.
                intent?.extras?.getString("redirection")?.let { redirection ->
                    when (redirection) {
                        "home" -> {
                            navController.navigate(
                                route = "home"
                            )
                        }
                    }
                }
            }
        }

    // A null loginLogo gives a null lambda, so nothing is drawn where logo?.invoke() runs.
    // Otherwise the lambda picks Lottie or Coil from the file suffix.
    val logo: (@Composable () -> Unit)? = when {
        loginLogo == null -> null

        else -> {
            {
                // The last five characters are compared exactly, so "logo.json" plays as a Lottie
                // asset while "logo.JSON" or "/img/logo.png" goes to AsyncImage. Strings shorter
                // than five characters never match.
                if (loginLogo.takeLast(5) == ".json") {
                    // LottieCompositionSpec.Asset loads loginLogo as a path in the app's assets
                    // folder, not from the network.
                    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(loginLogo))
                    val progress by animateLottieCompositionAsState(composition)
                    // The composition is null while loading or if the asset fails, so the bundled
                    // default logo is shown in that case.
                    if (composition != null) {
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(48.dp),
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_login_default),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(48.dp),
                        )
                    }
                } else {
                    AsyncImage(
                        model = viewModel.apiBaseUrl + loginLogo,
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(48.dp),
                        // Shown when loading fails
                        error = painterResource(id = R.drawable.ic_login_default),
                    )
                }
            }
        }
    }



    // Each branch uses LaunchedEffect(Unit). It runs when that branch enters composition and does
    // not run again while the state stays in the same branch. Switching to another branch and back
    // restarts it.
    isLoadingOrError?.let {
        when (isLoadingOrError) {
            is UiState.Loading -> {
                LaunchedEffect(Unit) {
                    isLoginButtonEnabled.value = false
                    // The progress bar stays on until the Error branch, a finance result or a
                    // bonus result turns it off.
                    isShowProgressBar.value = true
                }
            }

            is UiState.Success -> {
                LaunchedEffect(Unit) {
                    // A null profile passes a null username to both analytics user-id calls below.
                    val accountProfile = viewModel.getAccountProfile()
                    val loyalty: Loyalty? = viewModel.getLoyalty()
                    // This request leads to the signUpBonusEligible stream handled further down.
                    viewModel.getSignUpBonusDetailsAfterLogin()
                    firebaseAnalytics.setUserId(accountProfile?.username)
                    appsFlyerInstance.setCustomerUserId(accountProfile?.username)
                    // This cast to MainActivity throws if the screen is hosted in another
                    // Activity.
                    AppsFlyerTracker.logLogin(context as MainActivity, accountProfile, loyalty)
                    AnalyticsEvents.logLogin(firebaseAnalytics, accountProfile, loyalty)
                }
            }

            is UiState.Error -> {
                val msgResId = isLoadingOrError.messageResId
                // stringResource can only be called during composition, so the message is resolved
                // here rather than inside the effect. A null resource id gives an empty snackbar
                // title.
                val pendingError = msgResId?.let { stringResource(it) } ?: ""
                LaunchedEffect(Unit) {
                    isShowProgressBar.value = false
                    // The button is re-enabled only if both fields still hold text. For example,
                    // an empty password keeps it disabled after the error.
                    isLoginButtonEnabled.value = username.value.isNotEmpty() && password.value.isNotEmpty()
                    // Expanded marks the username field with an error status through
                    // toFieldStatus. The empty-field messages are cleared so that only the
                    // snackbar reports this error.
                    bottom_sheet_Mode.value = PopUpSheetMode.Expanded
                    bottom_sheet_Action.value = PopUpSheetAction.Cancel
                    errorMessage.value = pendingError
                    isShowError.value = true
                    emptyUsernameErrorMessage.value = ""
                    emptyPasswordErrorMessage.value = ""
                }
            }

            else -> {}
        }
    }

    // consume() is called during composition. A non-empty result navigates with it as the
    // errorCode query, for example "E1" gives "blocked?errorCode=E1", and an empty result
    // navigates to plain "blocked".
    errorResId?.consume()?.let {
        val resId = it
        LaunchedEffect(Unit) {
            if(resId.isNotEmpty())
                navController.navigate(route = "blocked?errorCode=${resId}")
            else navController.navigate(route = "blocked")
        }
    }

    balanceData?.let {
        // Both Success and Error count here, so either one requests the player finances once.
        if (balanceData !is UiState.Loading) {
            LaunchedEffect(Unit) {
                viewModel.getPlayerFinances()
            }
        }
    }

    promotionsData?.let {
        when (promotionsData) {
            is UiState.Loading -> {}

            is UiState.Success -> {
                LaunchedEffect(Unit) {
                    // A null count, or any count above zero, re-enables the button and goes home.
                    // Exactly 0 requests sign-up bonus details and stays. A negative count does
                    // neither. For example, 3 goes home, 0 asks for bonus details, and -1 leaves
                    // the screen as it is.
                    val totalSuccessfulDeposits = promotionsData.data.totalSuccessfulDeposits
                    if (totalSuccessfulDeposits != null && totalSuccessfulDeposits <= 0) {
                        if (totalSuccessfulDeposits == 0)
                            viewModel.getSignUpBonusDetailsAfterLogin()
                    } else {
                        isLoginButtonEnabled.value = true
                        isShowProgressBar.value = false
                        navController.navigate(route = "home")
                        (context as MainActivity).setLoggedIn(true)
                    }
                }
            }

            is UiState.Error -> {
                // A failed finance request still lets the user into "home" and marks them as
                // logged in.
                LaunchedEffect(Unit) {
                    isLoginButtonEnabled.value = true
                    isShowProgressBar.value = false
                    navController.navigate(route = "home")
                    (context as MainActivity).setLoggedIn(true)
                }
            }

            else -> {}
        }
    }

    // Any non-null eligibility value runs this once. It stops the progress bar, requests finances,
    // and then either opens SignUpBonusActivity, when true, or goes home, when false.
    isSignUpBonusEligible?.let { eligible ->
        LaunchedEffect(Unit) {
            isLoginButtonEnabled.value = true
            isShowProgressBar.value = false
            // The player's finances load as after the OTP log-in, once the bonus picker is decided.
            viewModel.getPlayerFinances()
            if (eligible) {
                val intent = Intent(context as MainActivity, SignUpBonusActivity::class.java)
                // The calledFrom extra is set to 1001 and read by SignUpBonusActivity. The same
                // bundle is built in the waiting-bonus branches below.
                val bundleExtra = Bundle().apply { putInt("calledFrom", 1001) }
                intent.putExtras(bundleExtra)
                launcher.launch(intent)
            } else {
                navController.navigate(route = "home")
                (context as MainActivity).setLoggedIn(true)
            }
        }
    }

    waitingBonuses?.let {
        // This is keyed on the value, so each new waitingBonuses object reruns it, unlike the
        // Unit-keyed effects above.
        LaunchedEffect(waitingBonuses) {
        when(waitingBonuses) {
            is UiState.Success -> {
                val bonuses = waitingBonuses.data.waitingBonuses
                // Two or more bonuses open SignUpBonusActivity through the launcher. A null, empty
                // or one-element list requests sign-up bonus details instead. For example, size 2
                // opens the activity and size 1 requests details.
                if (!bonuses.isNullOrEmpty() && bonuses.size != 1) {
                    if (bonuses.size > 1) {
                        val intent = Intent(context as MainActivity, SignUpBonusActivity::class.java)
                        val bundleExtra = Bundle().apply { putInt("calledFrom", 1001) }
                        intent.putExtras(bundleExtra)
                        launcher.launch(intent)
                    }
                } else {
                    viewModel.getSignUpBonusDetailsAfterLogin()
                }
            }
            is UiState.Error -> {
                // An error loading waiting bonuses still opens SignUpBonusActivity.
                val intent = Intent(context as MainActivity, SignUpBonusActivity::class.java)
                val bundleExtra = Bundle().apply { putInt("calledFrom", 1001) }
                intent.putExtras(bundleExtra)
                launcher.launch(intent)
            }
            else -> {}
        }
        }
    }

    // This block writes state during composition. errorMessage is only assigned in the Error
    // branch above, so after the first non-empty login error these resets stop running and the
    // field callbacks handle the clearing.
    if (errorMessage.value.isEmpty()) {
        if (username.value.isNotEmpty())
            bottom_sheet_Mode.value = PopUpSheetMode.Hidden
        if (password.value.isNotEmpty())
            bottom_sheet_Action.value = PopUpSheetAction.Cancel
    }

    // The navigation happens once each time this branch enters composition, through its Unit key.
    if (isMfaRequired == true)
        LaunchedEffect(Unit) {
        navController.navigate(
            route = "otp_screen"
        )
        }

    // Only a true value reaches this point, so the route always becomes
    // "otp_screen?isTokenQuotaExceeded=true".
    if(isTokenQuotaExceeded == true)
        LaunchedEffect(Unit) {
        navController.navigate(route = "otp_screen?isTokenQuotaExceeded=${isTokenQuotaExceeded}")
        }


    // Tapping any empty area clears focus, which triggers the fields' focus-lost callbacks. A null
    // indication together with its own interaction source shows no ripple.
    val textModifier = Modifier
        .fillMaxSize()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            focusManager.clearFocus()
        }

    BoxWithConstraints(modifier = textModifier) {  // ✅ 只获取屏幕尺寸
        // For example, a 360x560 dp window counts as small because its height is under 600dp, and
        // so does a 300dp-wide window.
        val isSmallScreen = maxHeight < 600.dp || maxWidth < 320.dp

        Image(
            painter = painterResource(id = R.drawable.bg_default),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // Small screens get a scrolling column. weight(1f) needs a bounded height, which
        // verticalScroll does not give, so the bottom spacer becomes a fixed 40dp there.
        val scrollModifier = if (isSmallScreen) {
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        } else {
            Modifier.fillMaxSize()
        }

        Column(
            modifier = scrollModifier
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(80.dp))

                logo?.invoke()

                Spacer(modifier = Modifier.height(64.dp))

                // This is read on every recomposition. While remember-me is stored and the user
                // has not edited a field, username is overwritten with the stored value each time.
                // The first edit clears shouldFillPreLogin, so typed text then persists.
                val preLogin: PreLogin? = viewModel.getPreLogin()

                preLogin?.let {
                    if(preLogin.isRememberMe && shouldFillPreLogin.value) {
                        username.value = viewModel.getPreLogin()?.username ?: ""
                    }
                }

                // Each keystroke recomputes whether the login button is enabled from both fields.
                // Losing focus clears the username error only when the field is non-empty.
                CommonMansionBasicTextField(
                    label = "用户名",
                    textState = username,
                    onValueChange = {
                        username.value = it
                        shouldFillPreLogin.value = false
                        isLoginButtonEnabled.value = username.value.isNotEmpty() && password.value.isNotEmpty()
                    },
                    onFocusLost = {
                        if (username.value.isNotEmpty()) {
                            bottom_sheet_Mode.value = PopUpSheetMode.Hidden
                            emptyUsernameErrorMessage.value = ""
                        }
                    },
                    status = bottom_sheet_Mode.value.toFieldStatus(),
                    errorText = emptyUsernameErrorMessage.value,
                    messageColor = ColorPalette.color01,
                    contentDescription = "fragment_login_textview_username",
                )

                Spacer(modifier = Modifier.height(16.dp))

                // This mirrors the username prefill: the stored password is written on each
                // recomposition until either field is edited.
                viewModel.getPreLogin()?.let {
                    if(it.isRememberMe && shouldFillPreLogin.value) {
                        password.value = viewModel.getPreLogin()?.password ?: ""
                    }
                }
                // Losing focus with a non-empty password resets the action icon to Cancel and
                // clears its hint text.
                CommonMansionPasswordBasicTextField(
                    label = "密码",
                    textFieldValue = password.value,
                    onValueChange = {
                        password.value = it
                        shouldFillPreLogin.value = false
                        isLoginButtonEnabled.value = username.value.isNotEmpty() && password.value.isNotEmpty()
                    },
                    isCloseFocus = {
                        if (password.value.isNotEmpty()) {
                            bottom_sheet_Action.value = PopUpSheetAction.Cancel
                            emptyPasswordErrorMessage.value = ""
                        }
                    },
                    actionIconVisibility = bottom_sheet_Action.value,
                    supportHintText = emptyPasswordErrorMessage.value,
                    actionIconColor = ColorPalette.color01,
                    contentDesc = "fragment_login_textview_password",
                )

                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
            ) {
                Card {
                    // The checked state lives only in isRememberMe. It is passed to LoginAction
                    // and is not stored by this screen.
                    Checkbox(
                        checked = isRememberMe.value,
                        onCheckedChange = { isRememberMe.value = it },
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = "保持登录状态",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.color01,
                    fontSize = 14.sp
                )
            }

                Spacer(modifier = Modifier.height(32.dp))

                // LoginAction receives the keyboard controller, the context, the showRememberMe
                // flag, the view model, both field states wrapped in Ref.ObjectRef, and the
                // remember-me state. Enablement and the spinner follow the two local flags.
                MansionDarkButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(48.dp),
                    onActionButtonClick = LoginAction(
                        keyboardController,
                        context,
                        showRememberMe,
                        viewModel,
                        Ref.ObjectRef<MutableState<String>>().apply { element = username },
                        Ref.ObjectRef<MutableState<String>>().apply { element = password },
                        isRememberMe
                    ),
                    enabled = isLoginButtonEnabled.value,
                    showProgress = isShowProgressBar.value,
                    buttonText = "登录"
                )

                Spacer(modifier = Modifier.height(32.dp))

                Text(
                    text = "忘记了登录信息？",
                    modifier = Modifier.clickable {
                        navController.navigate(
                            route = "forgotpassword"
                        )
                    },
                    color = ColorPalette.color01,
                    fontSize = 12.sp
                )

                Spacer(modifier = Modifier.height(32.dp))

                Divider(
                    modifier = Modifier
                        .requiredWidth(280.dp)
                        .requiredHeight(1.dp),
                    color = ColorPalette.color01.copy(
                        alpha = 0.6f
                    )
                )

                Spacer(modifier = Modifier.height(40.dp))

                Text(
                    text = "还不是会员？",
                    color = ColorPalette.color01,
                    fontSize = 14.sp
                )

                Spacer(modifier = Modifier.height(12.dp))

                MansionDarkOutlinedButton(
                    modifier = Modifier
                        .requiredWidth(200.dp)
                        .requiredHeight(48.dp),
                    onActionButtonClick = {
                        navController.navigate(
                            route = "registration"
                        )
                    },
                    enabled = true,
                    showProgress = false,
                    buttonText = "注册一个账号！"
                )

                // On large screens the weight pushes the footer to the bottom. On small, scrolling
                // screens a fixed gap is used instead.
                Spacer(
                    modifier = if (isSmallScreen) Modifier.height(40.dp) else Modifier.weight(1f)
                )

                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 4.dp, end = 4.dp, bottom = 16.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed version string is formatted into the version_copyright resource.
                        Text(
                            text = stringResource(R.string.version_copyright, "1.6.526"),
                            color = ColorPalette.color01.copy(alpha = 0.8f),
                            style = AppTypography.latoRegular10
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // A 100dp corner radius on a 24dp box gives a round, empty badge.
                        Card(
                            shape = RoundedCornerShape(100.dp),
                            backgroundColor = ColorPalette.cardBackground,
                        ) {
                            Box(modifier = Modifier.size(24.dp))
                        }
                    }
                }
            }
        }

        // The snackbar sits outside the scrolling column and is aligned to the bottom of
        // BoxWithConstraints, so it stays at the screen bottom while the form scrolls.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // Timing out and closing both only hide the snackbar. errorMessage keeps its text.
            MansionSnackBar(
                visible = isShowError.value,
                title = errorMessage.value,
                event = PopUpSheetEvent.Error,
                onTimeout = { isShowError.value = false },
                onCloseButtonClick = { isShowError.value = false },
            )
        }
    }

    // When the screen leaves composition, the current field text is copied into savedUsername and
    // savedPassword.
    DisposableEffect(Unit) {
        onDispose {
            savedUsername.value = username.value
            savedPassword.value = password.value
        }
    }

    // Swallow the system back press on the login screen
    BackHandler {}

}
