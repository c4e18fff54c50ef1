/*
 * Shows the OTP entry screen and moves the player from code request through verification to the
 * home route or the sign-up bonus activity. On first composition it asks OtpViewModel for a token
 * and starts a resend countdown. Several LiveData results are observed as Compose state and
 * handled inline during composition. Each result flips remembered MutableState flags that drive
 * the snackbars, the resend link and the submit button. Request and verification results are
 * followed by model.resetStates(). Finance, bonus and error results start LaunchedEffect blocks
 * that fetch more data or navigate.
 */
package com.vellaria.cn.app.ui.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.ui.common.OtpInputField
import com.vellaria.cn.app.ui.common.MansionSnackBarOtp
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionButton
import app.theme.AppColors
import app.theme.AppTypography
import app.analytics2.UiState

/**
 * model comes from Hilt by default. isFromDeepLink only decides whether the generic error dialog
 * opens on first composition.
 */
@Composable
fun OtpScreen(
    model: OtpViewModel = hiltViewModel(),
    navController: NavController,
    isFromDeepLink: Boolean = false) {

    val ctx = LocalContext.current
    // The safe cast is used only for BackHandler. Later code casts ctx directly to MainActivity,
    // so the screen must be hosted by MainActivity or those casts throw ClassCastException.
    val activity = ctx as? Activity

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Each observeAsState value is null until its LiveData emits, and every handler below skips
    // the null case.
    val logoPath = model.loginLogo.observeAsState().value
    val requestOtpRes = model.getPlayerTokenState().observeAsState().value
    val otpVerifyRes = model.getVerifyState().observeAsState().value
    val requestAppSettingsRes = model.getLoginState().observeAsState().value
    val fetchDepositFinanceRes = model.playerFinancesState.observeAsState().value
    val isSignUpBonusEligible = model.signUpBonusEligible.observeAsState().value
    // This reads the same playerFinancesState as fetchDepositFinanceRes, so a Success value also
    // reaches the block that calls getPlayerFinances again.
    val requestAppRegisterRes = model.playerFinancesState.observeAsState().value
    val errorCode = model.getErrorMessage().observeAsState().value

    // Read during composition so the result callback of intentLauncher can check whether the
    // screen is still on "otp_screen".
    val currentRoute = currentBackStackEntry(navController.currentBackStackEntryAsState())?.destination?.route

    // 焦点请求器和页面状态
    val focusRequester = remember { FocusRequester() }
    val otpText = remember { mutableStateOf("") }
    val isOtpFilled = remember { mutableStateOf(false) }
    val isSubmitEnabled = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isOtpInvalid = remember { mutableStateOf(false) }
    val isShowNoNet = remember { mutableStateOf(false) }
    val isShowWarning = remember { mutableStateOf(false) }
    val isShowOtpInfo = remember { mutableStateOf(false) }
    val isOtpBlocked = remember { mutableStateOf(false) }
    val isShowDlg = remember { mutableStateOf(false) }
    // Used only as the key of the token-request LaunchedEffect. Changing its value would rerun the
    // request and restart the timer.
    val shouldTimeCountdown = remember { mutableStateOf(true) }
    // Becomes true after the first successful OTP request. Until then the timer's onFinish reveals
    // the resend link but shows no warning.
    val isOtpRequested = remember { mutableStateOf(false) }
    // Counts failed verification attempts. When it reaches five, the screen locks itself.
    val blockBtnTime = remember { mutableIntStateOf(0) }
    val countdownSeconds = remember { mutableStateOf("") }
    val isOtpResendUnblocked = remember { mutableStateOf(false) }

    // 倒计时逻辑
    val maxTimeValue = remember {
        // The countdown length is in seconds and defaults to 120. A null toggle, a non-positive
        // value or any exception from featureToggle leaves 120. For example, 0 becomes 120 and 45
        // stays 45.
        var temp = 120
        try {
            val systemToggle = model.featureToggle()
            temp = systemToggle?.getOTPResendCountdownTimer() ?: 120
            temp = if (temp <= 0) {
                120
            } else { temp }
        } catch (_: Exception) { }
        // Inside remember, so the toggle is read only once while this composition lives.
        mutableIntStateOf(temp)
    }
    // Worked example: 120 seconds gives 120000 milliseconds.
    val maxTime =
        (maxTimeValue.intValue * 1000).toLong() // 将秒转换为毫秒
    // The timer is created once and keeps the duration from first composition; later changes to
    // maxTime do not reach it. It ticks every 1000 ms.
    val otpCountdownTimer = remember { object : CountDownTimer(maxTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder. For example, 119500 ms shows "119".
            countdownSeconds.value =
                (millisUntilFinished / 1000).toString() // 从倒计时时间（毫秒）来算出过每秒，并赋值
        }

        /**
         * Reveals the resend link. Once a code has been requested, it also replaces the
         * invalid-code snackbar with the warning snackbar.
         */
        override fun onFinish() {
            isOtpResendUnblocked.value = true // Unblock了重发otp按钮
            if (isOtpRequested.value) {
                isOtpInvalid.value = false
                isShowWarning.value = true
            }
        }
    } }
    // Cancels the timer when the screen leaves composition, so its callbacks stop writing to this
    // screen's state.
    DisposableEffect(Unit) {
        onDispose { otpCountdownTimer.cancel() }
    }

    // 从注册奖励页返回后的处理
    val intentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are handled. The deep-link extra navigates home only while
            // the route is still "otp_screen". The "redirection" extra is checked on its own,
            // independently of the deep-link check.
            val data = result.data
            if (data?.extras?.getBoolean("shouldHandleDeeplink") == true && currentRoute == "otp_screen") {
                navController.navigate("home")
                (ctx as MainActivity).setLoggedIn(true)
            }
            when (data?.extras?.getString("redirection")) {
                "home" -> navController.navigate("home")
            }
        }
    }

    // 处理返回按钮
    BackHandler {
        // Back closes the whole activity instead of popping the navigation stack.
        activity?.finish()
    }

    // 请求OTP并开启倒计时
    LaunchedEffect(shouldTimeCountdown.value) {
        // Runs on first composition: it requests a token of the named type and starts the
        // countdown at once.
        model.createPlayerToken("MultiFactorAuthenticationToken")
        otpCountdownTimer.start()
        shouldTimeCountdown.value = true
    }

    LaunchedEffect(Unit) {
        // The generic error dialog opens at start only for a deep-link entry when the model
        // reports the player is not logged in.
        isShowDlg.value = isFromDeepLink && !model.isLoggedIn()
    }

    // 请求otp码的结果
    if (requestOtpRes != null && requestOtpRes !is UiState.Loading) {
        if (requestOtpRes is UiState.Success) {
            model.resetStates()
            otpCountdownTimer.start()
            isOtpResendUnblocked.value = false
            isOtpBlocked.value = false
            isShowOtpInfo.value = true
            isOtpRequested.value = true
        } else if (requestOtpRes is UiState.Error) {
            model.resetStates()

            isShowNoNet.value = true
        }
    }

    // OTP验证的结果
    if (otpVerifyRes != null) {
        // Loading only turns the button spinner on. Success and Error are handled below.
        if (otpVerifyRes is UiState.Loading) {
            isLoading.value = true
        } else if (otpVerifyRes is UiState.Success) {
            model.resetStates()

            // On success the player profile is requested. What follows is driven by the other
            // observed states further down.
            model.getPlayerProfile()
        } else if (otpVerifyRes is UiState.Error) {
            model.resetStates()

            isLoading.value = false
            isShowWarning.value = false
            isSubmitEnabled.value = false
            // The error string chooses the message: "InvalidToken" shows the invalid-code
            // snackbar, "MaxMFAAttempts" shows the blocked snackbar, and anything else opens the
            // generic dialog.
            val errorMsg = otpVerifyRes.error

            if (errorMsg == "InvalidToken") {
                isOtpInvalid.value = true
                isOtpBlocked.value = false
            } else if (errorMsg == "MaxMFAAttempts") {
                isOtpBlocked.value = true

            } else {
                isShowDlg.value = true
                isOtpBlocked.value = false
            }
            // The counter grows on every error, whatever its kind. On the fifth error the blocked
            // snackbar replaces the invalid one and the typed code is cleared.
            blockBtnTime.intValue++
            if (blockBtnTime.intValue >= 5) {
                isOtpBlocked.value = true
                isOtpInvalid.value = false
                // Clears the shared text state that OtpInputField reads through readOtpText.
                writeText(otpText, "")
            }
        }
    }

    // 系统配置加载完成
    if (requestAppSettingsRes != null && requestAppSettingsRes !is UiState.Loading) {
        // 触发应用注册流程
        LaunchedEffect(Unit) { model.getPlayerFinances() }
    }

    // A LaunchedEffect(Unit) inside a condition runs when the branch enters composition and not
    // again while it stays. If the condition turns false and then true again, it runs once more.
    if (fetchDepositFinanceRes != null && fetchDepositFinanceRes !is UiState.Loading) {
        if (fetchDepositFinanceRes is UiState.Success) {
            LaunchedEffect(Unit) {
                // The deposit count is nullable. A null count takes the else branch and goes home.
                val paySuccess = fetchDepositFinanceRes.data.totalSuccessfulDeposits

                // 没有成功充值记录时检查注册奖励
                if (paySuccess != null && paySuccess <= 0) {
                    // An exact zero asks whether the player qualifies for a sign-up bonus; that
                    // answer arrives through signUpBonusEligible.
                    if (paySuccess == 0) {
                        model.getSignUpBonusDetailsAfterLogin()
                    }
                } else {
                    // Players who have deposits skip the bonus check: the button is reset, the
                    // screen navigates home and MainActivity is marked logged in.
                    isSubmitEnabled.value = true
                    isLoading.value = false
                    navController.navigate("home")
                    (ctx as MainActivity).setLoggedIn(true)
                }
            }
        }
    }

    // The first non-null eligibility value decides between the bonus activity and home. Both paths
    // stop the spinner first.
    if (isSignUpBonusEligible != null) {
        LaunchedEffect(Unit) {
            isSubmitEnabled.value = true
            isLoading.value = false

            // The bonus activity is started through intentLauncher, so its result is handled by
            // the launcher callback above.
            if (isSignUpBonusEligible) {
                // 跳转到注册奖励页
                val intent = Intent(ctx as MainActivity, SignUpBonusActivity::class.java)
                val bundle = Bundle()
                // The calledFrom extra is passed as a fixed integer.
                bundle.putInt("calledFrom", 1005)
                intent.putExtras(bundle)
                intentLauncher.launch(intent)
            } else {
                navController.navigate("home")
                (ctx as MainActivity).setLoggedIn(true)
            }
        }
    }

    // 注册流程处理
    if (requestAppRegisterRes != null && requestAppRegisterRes is UiState.Success) {
        // Keyed to Unit, so while this Success value stays present the finances fetch runs once.
        LaunchedEffect(Unit) { model.getPlayerFinances() }
    }

    // 错误处理：跳转到封禁页面
    val blockedErrorCode = errorCode?.consume()
    if (blockedErrorCode != null) {
        LaunchedEffect(Unit) {
            // A non-empty code is carried as a query argument; otherwise the plain "blocked" route
            // is used.
            if (blockedErrorCode.isNotEmpty()) {
                navController.navigate("blocked?errorCode=$blockedErrorCode")
            } else {
                navController.navigate("blocked")
            }
        }
    }

    // 处理点击事件清除焦点
    val interactionSource = remember { MutableInteractionSource() }
    // A tap anywhere outside a focusable child clears focus. The null indication hides any ripple.
    val modifier = Modifier
        .fillMaxSize()
        .clickable(
            indication = null,
            onClick = { focusManager.clearFocus() },
            interactionSource = interactionSource
        )

    // 添加响应式主容器
    BoxWithConstraints(modifier = modifier) {
        // For example, a 560 dp tall window is compact and gets a scrolling column. The bounds
        // come from BoxWithConstraints.
        val isCompactUI =
            maxHeight < 600.dp || maxWidth < 320.dp // 小屏幕时改为可滚动布局

        // Drawn first, so the columns paint over it. FillBounds stretches it without keeping its
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_default),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )

        Column(
            modifier = if (isCompactUI)
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            else
                Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The inner column holds all visible content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp, 0.dp, 12.dp, 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The two 80 dp gaps, here and above the title, set the vertical position of the
                // logo and the title.
                Spacer(modifier = Modifier.height(80.dp))
                // ********** 以下是logo动画部分 **********
                var showDefaultLogo = false
                // With no logo path yet, nothing is drawn in the logo slot, because
                // showDefaultLogo stays false.
                logoPath?.let {
                    // takeLast(5) tests for a ".json" suffix, so a path shorter than five
                    // characters takes the image branch. Lottie loads the path as a full URL,
                    // while the image branch prefixes apiBaseUrl.
                    val extension = it.takeLast(5)
                    if (extension == ".json") {
                        val composition by rememberLottieComposition(LottieCompositionSpec.Url(it))

                        // The composition is null while the URL is still loading or has failed,
                        // and the bundled logo shows then. Once it loads, the animation replaces
                        // it on recomposition.
                        if (composition != null) {
                            // Plays the composition once from start to end.
                            val progress by animateLottieCompositionAsState(composition)
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(48.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        } else {
                            // 动画未加载时显示默认logo
                            showDefaultLogo = true
                        }
                    } else {
                        // If the request fails, the error painter shows the same bundled default
                        // logo.
                        AsyncImage(
                            model = model.apiBaseUrl + it,
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(48.dp)
                                .align(Alignment.CenterHorizontally),
                            error = painterResource(id = R.drawable.ic_login_default)
                        )
                    }
                }
                // showDefaultLogo is a plain local recomputed on each composition, so it follows
                // the current Lottie load state.
                if (showDefaultLogo) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_login_default),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(48.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // Title, subtitle and entry prompt all use the Lato font and the primary app
                // color.
                Text(
                    text = stringResource(id = R.string.otp_page_title),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.lato)),
                    color = AppColors.color01,
                    modifier = Modifier.padding(12.dp, 80.dp, 12.dp, 0.dp),
                )

                Text(
                    text = stringResource(id = R.string.otp_page_subtitle),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.lato)),
                    color = AppColors.color01,
                    modifier = Modifier.padding(12.dp, 24.dp, 12.dp, 0.dp),
                )

                // ********** 以下是Otp输入提示语部分 **********
                Text(
                    text = stringResource(id = R.string.otp_enter_title_label),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.lato)),
                    color = AppColors.color01,
                    modifier = Modifier.padding(12.dp, 24.dp, 12.dp, 0.dp),
                )

                // ********** 以下是OTP输入框部分 **********
                OtpInputField(
                    otpText = readOtpText(otpText),
                    onOtpModified = { string: String, isFilled: Boolean ->
                        writeOtpText(
                            otpText,
                            string
                        )
                        writeOtpFlag(isOtpFilled, isFilled)
                        isSubmitEnabled.value = isFilled && !isOtpBlocked.value
                    },
                    modifier = Modifier
                        .padding(12.dp, 24.dp, 12.dp, 0.dp)
                        .focusRequester(focusRequester)
                )

                // ********** 自定义弹窗**********
                MansionSnackBarOtp(
                    visible = isOtpInvalid.value,
                    message = stringResource(id = R.string.otp_invalid_label),
                    boldText = stringResource(id = R.string.otp_invalid_label_bold),
                    closeBtnVisibility = false,
                    state = PopUpSheetEvent.Error,
                    onBoldTextClick = { },
                    onTimeout = { },
                    onCloseButtonClick = { }
                )
                // Turned on by the timer's onFinish after a code has been requested, and turned
                // off by any verification error.
                MansionSnackBarOtp(
                    visible = isShowWarning.value,
                    message = stringResource(id = R.string.otp_warning_label),
                    boldText = stringResource(id = R.string.otp_warning_label_bold),
                    closeBtnVisibility = false,
                    state = PopUpSheetEvent.Warning,
                    onBoldTextClick = { },
                    isButtonUnderlined = true,
                    onTimeout = { },
                    onCloseButtonClick = { }
                )


                // The resend row shows either the countdown or the clickable resend link.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(12.dp, 24.dp, 12.dp, 0.dp)
                ) {


                    Text(
                        text = stringResource(id = R.string.otp_warning_title_label),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.lato)),
                        color = AppColors.color01,
                        modifier = Modifier.padding(0.dp, 0.dp, 8.dp, 0.dp),
                    )

                    // The countdown text shows until onFinish sets the flag. A successful request
                    // result sets it back to false.
                    if (!isOtpResendUnblocked.value) {
                        Text(
                            text = stringResource(id = R.string.otp_resend_timer_label, countdownSeconds.value),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = FontFamily(Font(R.font.lato)),
                            color = AppColors.color01
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.otp_resend_label),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = FontFamily(Font(R.font.lato)),
                            color = AppColors.color01,
                            modifier = Modifier.clickable {
                                isOtpInvalid.value = false
                                // The invalid snackbar is hidden first, then the action built from
                                // model and isOtpFilled runs. The countdown and link are reset
                                // only by the Success branch of the request-result block.
                                OtpResendAction(model, isOtpFilled).invoke()
                            }
                        )
                    }
                }

                // ********** 以下是OTP确认按钮部分 **********
                MansionButton(
                    Modifier
                        .padding(12.dp, 40.dp, 12.dp, 0.dp)
                        .fillMaxWidth()
                        .requiredHeight(48.dp),
                    {
                        // The button is enabled only when the input reports a full code and the
                        // screen is not blocked. Loading follows the verification Loading state.
                        OtpVerifyClick(keyboardController, model, otpText).invoke()
                    },
                    isSubmitEnabled.value,
                    isLoading.value,
                    stringResource(id = R.string.otp_page_submit)
                )

                // A scrolling column has no bounded height to share by weight, so compact screens
                // use a fixed gap. Tall screens use the weight to push the footer to the bottom.
                if (isCompactUI) {
                    // 小屏幕时使用固定间距
                    Spacer(modifier = Modifier.height(40.dp))
                } else {
                    // 大屏幕时使用权重填充剩余空间
                    Spacer(modifier = Modifier.weight(1f))
                }

                // The footer row and the bottom snackbars share this Box, so the snackbars overlay
                // the footer.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(4.dp, 0.dp, 4.dp, 16.dp)
                ) {
                    Row(
                        Modifier.wrapContentHeight().fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.version_copyright,
                                "1.6.526"
                            ),
                            color = AppColors.color01.copy(alpha = 0.8f),
                            style = AppTypography.latoRegular10
                        )
                        Spacer(Modifier.weight(1f))

                        Card(
                            shape = RoundedCornerShape(100.dp),
                            backgroundColor = AppColors.cardBackground
                        ) {
                            Text(text = stringResource(id = R.string.otp_error_label))
                        }
                    }

                    // Shown after a successful request. It closes on timeout or on its close
                    // button.
                    MansionSnackBarOtp(
                        visible = isShowOtpInfo.value,
                        message = stringResource(id = R.string.otp_info_label),
                        boldText = stringResource(id = R.string.otp_info_label),
                        state = PopUpSheetEvent.Info,
                        onBoldTextClick = { },
                        closeBtnVisibility = true,
                        onTimeout = { isShowOtpInfo.value = false },
                        onCloseButtonClick = { isShowOtpInfo.value = false }
                    )
                    // The timeout callback does nothing, so only the close button hides the
                    // network error.
                    MansionSnackBarOtp(
                        visible = isShowNoNet.value,
                        message = stringResource(id = R.string.otp_error_label),
                        boldText = stringResource(id = R.string.otp_error_label),
                        state = PopUpSheetEvent.Error,
                        onBoldTextClick = { },
                        closeBtnVisibility = true,
                        onTimeout = { },
                        onCloseButtonClick = { isShowNoNet.value = false }
                    )
                    // Dismissing this snackbar clears isOtpBlocked, but the submit button is
                    // recomputed only when the OTP text changes.
                    MansionSnackBarOtp(
                        visible = isOtpBlocked.value,
                        label = stringResource(id = R.string.otp_error_login_title_label),
                        message = stringResource(id = R.string.otp_error_login_label),
                        boldText = stringResource(id = R.string.otp_error_login_bold_label),
                        state = PopUpSheetEvent.Error,
                        onBoldTextClick = { },
                        isButtonUnderlined = true,
                        closeBtnVisibility = true,
                        onTimeout = { isOtpBlocked.value = false },
                        onCloseButtonClick = { isOtpBlocked.value = false }
                    )
                    // The generic error dialog, opened for deep-link entry or unrecognised
                    // verification errors. Its boldText is empty.
                    MansionSnackBarOtp(
                        visible = isShowDlg.value,
                        message = stringResource(id = R.string.otp_error_login_unknown_error),
                        boldText = "",
                        state = PopUpSheetEvent.Error,
                        onBoldTextClick = { },
                        closeBtnVisibility = true,
                        onTimeout = { isShowDlg.value = false },
                        onCloseButtonClick = { isShowDlg.value = false }
                    )
                }
            }
        }
    }
}

/**
 * Unwraps the back-stack state during composition, so a route change recomposes the caller.
 */
fun currentBackStackEntry(state: State<NavBackStackEntry?>): NavBackStackEntry? {
    return state.value
}

/**
 * Shared reader for the String states used here.
 */
fun readText(it: MutableState<String>): String {
    return it.value
}

/**
 * Shared writer for String states; verification lockout uses it to clear the OTP text.
 */
fun writeText(it: MutableState<String>, text: String) {
    it.value = text
}

/**
 * Shared writer for Boolean states.
 */
fun writeFlag(it: MutableState<Boolean>, flag: Boolean) {
    it.value = flag
}

/**
 * OTP-specific name for readText, used to feed OtpInputField.
 */
fun readOtpText(it: MutableState<String>): String {
    return readText(it)
}

/**
 * OTP-specific name for writeText, called on every input change.
 */
fun writeOtpText(it: MutableState<String>, text: String) {
    writeText(it, text)
}

/**
 * OTP-specific name for writeFlag. It records whether the input reports a complete code.
 */
fun writeOtpFlag(it: MutableState<Boolean>, flag: Boolean) {
    writeFlag(it, flag)
}
