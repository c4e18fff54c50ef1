/*
 * Shows a one-time-code bottom sheet where the user types a code, confirms it, and can ask for a
 * new one once a countdown runs out. The view model supplies four observed result streams: one
 * send stream and one verify stream for a contact flow, and the same pair for a player token flow.
 * Each Success or Error is handled directly in the composable body: it clears the view model
 * results, then updates remembered flags, restarts the timer, shows a top snackbar through
 * MainActivity or calls a caller callback. Those flags decide what the inline error, the warning
 * banner and the resend link show on each recomposition. The caller hears the outcome only through
 * onVerifyOTPSuccess, onVerifyAttemptsReached and onCancelVerifyOTP, and leaving the sheet without
 * submitting or cancelling is also reported as a cancel.
 */
package com.vellaria.cn.app.ui.profile

import android.os.CountDownTimer
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.OtpInputField
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState

@Composable
fun OTPProfileBottomSheetScreen(
    model: OTPProfileViewModel = hiltViewModel(),
    animateContainerHeight: MutableState<Boolean> = mutableStateOf(true),
    onCancelVerifyOTP: () -> Unit,
    onVerifyAttemptsReached: () -> Unit,
    onVerifyOTPSuccess: () -> Unit,
    isDeactivation: Boolean = false
) {

    // The results are read as nullable LiveData values; the handlers below act only when a value
    // is present and is a Success or an Error, and Loading or any other state does nothing.
    val sendContactOTPResults = model.observeContactInfoResult().observeAsState().value
    val verifyContactOTPResults = model.observeContactVerificationResult().observeAsState().value
    val sendPlayerTokenOTPResults = model.observePlayerTokenResult().observeAsState().value
    val verifyPlayerTokenOTPResults = model.observePlayerTokenVerifyResult().observeAsState().value
    val context = LocalContext.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // The maximum sheet height is 85 percent of the screen, converted to pixels here and back to
    // dp for heightIn; for example, an 800 dp tall screen gives a 680 dp cap.
    val sheetHeightPx = Utils.dpToPx(density, (screenHeightDp * 0.85f).value)

    val focusRequester = remember { FocusRequester() }

    // Holds the code as typed; it is replaced on every edit from OtpInputField and is sent to
    // verifyOTP unchanged when Confirm is pressed with a valid code.
    var otpCode by remember { mutableStateOf("") }
    val isConfirmClicked = remember { mutableStateOf(false) }
    var isValidOTP by remember { mutableStateOf(false) }
    val isVerifyError = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isResendClicked = remember { mutableStateOf(false) }
    // Set only when a code is actually sent for verification, so the dispose handler does not
    // report a cancel after a submission.
    val isOTPSubmitted = remember { mutableStateOf(false) }
    // Set by every explicit cancel path (Cancel button, back press, live chat link), so the
    // dispose handler does not call onCancelVerifyOTP a second time.
    val isCancelReported = remember { mutableStateOf(false) }
    val countDownText = remember { mutableStateOf("") }
    val isOTPExpired = remember { mutableStateOf(false) }
    // The countdown length in seconds comes from the feature toggle. It falls back to 120 if the
    // toggle is null, returns null, or throws while being read.
    val timerDuration = remember {
        mutableIntStateOf(
            try {
                val featureToggle = model.featureToggle()
                featureToggle?.getOTPResendCountdownTimer() ?: 120
            } catch (e: Exception) {
                120
            }
        )
    }

    // Countdown timer logic
    val countDownTimer = remember { object : CountDownTimer((timerDuration.value * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 119600 ms left is shown as 119.
            countDownText.value = (millisUntilFinished / 1000).toString()
        }

        /**
         * When time runs out, the code is marked expired, which turns the resend link active. The
         * resend lock and the loading and error flags are also cleared, so the link can be tapped
         * again.
         */
        override fun onFinish() {
            isOTPExpired.value = true
            isResendClicked.value = false
            isLoading.value = false
            isVerifyError.value = false
        }
    } }

    // Handle content expansion when component is visible
    LaunchedEffect(Unit) {
        // Runs once when the sheet enters composition and asks the caller's container to expand.
        animateContainerHeight.value = true
    }

    // Handle send to contact OTP API and email results
    sendContactOTPResults?.let { otpResult ->
        when (otpResult) {
            is UiState.Loading -> { }
            is UiState.Success<*> -> {
                // A successful send clears any verify error and the expired flag, then restarts
                // the countdown. The snackbar is given the Hide event with a text naming the
                // masked account email, or a masked empty string when no email is known.
                model.clearResults()
                isVerifyError.value = false
                isOTPExpired.value = false
                countDownTimer.start()
                (context as MainActivity).showTopSnackBar(PopUpSheetEvent.Hide,
                    stringResource(
                        R.string.otp_code_resent_to_email,
                    Utils.maskEmail(model.getAccountProfile()?.email ?: "")
                ))
            }

            is UiState.Error -> {
                model.clearResults()
                // Send errors fall into three cases. The codes MissingMandatoryField and
                // InternalError get fixed literal title and message text.
                // RequestAttemptsLimitReached gets the activation failure title with a fixed
                // literal message. Any other code, including a null one, gets the activation
                // failure title and the generic cannot-send message.
                val errorCode = otpResult.errorCode
                val ignoreErrorCodes = listOf(
                    "MissingMandatoryField",
                    "InternalError")
                // Releasing the resend lock lets the user tap resend again, but only while the
                // code is still marked expired.
                isResendClicked.value = false
                // The match is an exact equality check against the listed codes, unlike the
                // substring checks used for verify errors.
                val (errorTitle, errorMessage) = if (errorCode in ignoreErrorCodes ) {
                     "发生未知错误，暂时无法发送 OTP" to "请稍后再试"
                } else if (errorCode == "RequestAttemptsLimitReached") {
                    context.getString(R.string.otp_activation_failed_error_title) to "由于无效的验证码确认，此功能将暂时禁用。请联系线上客服"
                } else {
                    context.getString(R.string.otp_activation_failed_error_title) to context.getString(R.string.can_not_send_otp_error_message)
                }
                (context as MainActivity).showTopSnackBar(
                    PopUpSheetEvent.Show,
                    errorTitle,
                    errorMessage
                )
            }
            else -> {}
        }
    }

    // Handle contact OTP verification results
    verifyContactOTPResults?.let { otpResult ->
        when (otpResult) {
            is UiState.Loading -> { }
            is UiState.Success<*> -> {
                model.clearResults()
                onVerifyOTPSuccess()
            }

            is UiState.Error -> {
                model.clearResults()
                val errorCode = otpResult.errorCode
                // Only a code containing VerifyRequestAttemptsLimitReached is handed to the
                // caller. Every other error, including a null code, marks the entered code invalid
                // and shows the inline error row.
                when {
                    errorCode?.contains("VerifyRequestAttemptsLimitReached")==true -> {
                        onVerifyAttemptsReached()
                    }
                    else -> {
                        isValidOTP = false
                        isVerifyError.value = true
                        isLoading.value = false
                    }
                }
            }
            else -> {}
        }
    }

    // Handle send to player token OTP API and email results
    sendPlayerTokenOTPResults?.let { otpResult ->
        when (otpResult) {
            is UiState.Loading -> { }
            is UiState.Success<*> -> {
                // Same handling as a successful contact send: the countdown restarts, the expired
                // and error flags are cleared, and the masked email is shown.
                model.clearResults()
                isVerifyError.value = false
                isOTPExpired.value = false
                countDownTimer.start()
                (context as MainActivity).showTopSnackBar(PopUpSheetEvent.Hide, stringResource(
                    R.string.otp_code_resent_to_email,
                    Utils.maskEmail( model.getAccountProfile()?.email ?: "")))
            }

            is UiState.Error -> {
                model.clearResults()
                // Mirrors the contact send error handling, but the two non-literal cases use the
                // deactivation failure title.
                val errorCode = otpResult.errorCode
                val ignoreErrorCodes = listOf(
                    "MissingMandatoryField",
                    "InternalError")
                isResendClicked.value = false
                val (errorTitle, errorMessage) = if (errorCode in ignoreErrorCodes ) {
                    "发生未知错误，暂时无法发送 OTP" to "请稍后再试"
                } else if (errorCode == "RequestAttemptsLimitReached") {
                    context.getString(R.string.otp_deactivation_failed_error_title) to "由于无效的验证码确认，此功能将暂时禁用。请联系线上客服"
                } else {
                    context.getString(R.string.otp_deactivation_failed_error_title) to context.getString(R.string.can_not_send_otp_error_message)
                }
                (context as MainActivity).showTopSnackBar(
                    PopUpSheetEvent.Show,
                    errorTitle,
                    errorMessage
                )
            }
            else -> {}
        }
    }


    // Handle player token OTP verification results
    verifyPlayerTokenOTPResults?.let { otpResult ->
        when (otpResult) {
            is UiState.Loading -> { }
            is UiState.Success<*> -> {
                model.clearResults()
                onVerifyOTPSuccess()
            }

            is UiState.Error -> {
                model.clearResults()
                // The entered code is marked invalid on every verify error, so Confirm stays inert
                // until the user edits the code again and the input reports it valid.
                isValidOTP = false
                val ignoreErrorCodes = listOf(
                    "TokenQuotaExceeded",
                    "SessionNotValid",
                    "PlayerSessionCheckFailed",
                    "InvalidTokenType",
                    "Failure",
                    "Failed",
                    "PlayerSessionAlreadyActive")
                val errorCode = otpResult.errorCode
                // This is a substring match, so for example PlayerSessionCheckFailed matches both
                // its own entry and Failed. Any match shows a snackbar with the deactivation title
                // and generic message. No match, or a null code, shows the inline invalid-code
                // error instead.
                if (errorCode?.let { e ->   ignoreErrorCodes.any { e.contains(it) } } == true
                    ) {
                    (context as MainActivity).showTopSnackBar(
                        PopUpSheetEvent.Show,
                       context.getString(R.string.otp_deactivation_failed_error_title),
                        context.getString(R.string.can_not_send_otp_error_message)
                    )
                } else {
                    isVerifyError.value = true
                    isLoading.value = false
                }
            }

            else -> {}
        }
    }

    // The outer box caps the sheet height and holds two layers: scrollable content, and a button
    // bar aligned to the bottom edge on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = Utils.toDp(density, sheetHeightPx).dp)
            .background(ColorPalette.color14),
        contentAlignment = Alignment.TopStart
    ){

        ConstraintLayout(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
        ) {
            // Each reference matches one element placed below. Elements chain downward from the
            // handle, and each new one is pinned to the bottom of the previous one.
            val (handle, title, subtitle, inputLabel, otpInput, errorIcon, errorText, resendLink, warningMessage) = createRefs()

            Spacer(
                modifier = Modifier
                    .constrainAs(handle) {
                        top.linkTo(parent.top, 8.dp)
                        centerHorizontallyTo(parent)
                    }
                    .height(2.dp)
                    .width(80.dp)
                    .background(ColorPalette.dividerColor)
            )
            Text(
                text = stringResource(id = R.string.otp_page_title),
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(handle.bottom, 12.dp)
                        start.linkTo(parent.start)
                    }
                    .padding(horizontal = 12.dp),
                style = AppTypography.latoBold16,
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(
                    id = if (isDeactivation) {
                        R.string.otp_page_enter_the_code_below_deactivation
                    } else {
                        R.string.otp_page_enter_the_code_below_activation
                    },
                    Utils.maskEmail(model.getAccountProfile()?.email ?: "")),
                modifier = Modifier
                    .constrainAs(subtitle) {
                        top.linkTo(title.bottom, 8.dp)
                        start.linkTo(parent.start)
                    }
                    .padding(horizontal = 12.dp),
                style = AppTypography.latoRegular12,
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(id = R.string.otp_enter_title_label),
                modifier = Modifier
                    .constrainAs(inputLabel) {
                        top.linkTo(subtitle.bottom, 8.dp)
                        start.linkTo(parent.start)
                    }
                    .padding(horizontal = 12.dp),
                style = AppTypography.latoRegular12,
                textAlign = TextAlign.Start
            )
                // Every edit clears the view model results, so a stale verify result is not acted
                // on for the new code. The keyboard is hidden as soon as the input reports the
                // code valid.
                OtpInputField(
                    modifier = Modifier
                        .constrainAs(otpInput) {
                            top.linkTo(inputLabel.bottom, 8.dp)
                            start.linkTo(parent.start)
                        }
                        .padding(start = 12.dp)
                        .focusRequester(focusRequester),
                    otpText = otpCode,
                    onOtpModified = { otp, valid ->
                        model.clearResults()
                        if (valid) {
                            softwareKeyboardController?.hide()
                        }
                        otpCode = otp
                        isValidOTP = valid
                    },
                )
            // Error icon and message, shown only after a failed verification
            Image(
                painter = painterResource(R.drawable.ic_error),
                contentDescription = "status icon",
                modifier = Modifier.constrainAs(errorIcon) {
                    top.linkTo(otpInput.bottom, 8.dp)
                    start.linkTo(parent.start, 12.dp)
                    // Icon and message share the same visibility rule, so they appear and
                    // disappear together whenever isVerifyError changes.
                    visibility = if (isVerifyError.value) Visibility.Visible else Visibility.Gone
                }
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = AppTypography.latoBoldSpan12.copy(color = ColorPalette.color40)
                    ) {
                        append(
                            stringResource(id = R.string.otp_page_error_invalid_otp_title)
                        )
                    }
                    withStyle(
                        style = AppTypography.latoRegularSpan12.copy(color = ColorPalette.color40)
                    ) {
                        append(
                            stringResource(id = R.string.otp_page_error_invalid_otp_message)
                        )
                    }
                },
                modifier = Modifier
                    .constrainAs(errorText) {
                        top.linkTo(otpInput.bottom, 8.dp)
                        start.linkTo(parent.start)
                        // While this message is Gone, the warning banner below still links to its
                        // bottom edge, so the banner moves up into the freed space.
                        visibility = if (isVerifyError.value) Visibility.Visible else Visibility.Gone
                    }
                    .padding(horizontal = 12.dp),
                textAlign = TextAlign.Start
            )
            OTPWarningMessage(
                modifier = Modifier
                    .constrainAs(warningMessage) {
                        top.linkTo(errorText.bottom, 12.dp)
                        start.linkTo(parent.start)
                        // The banner is hidden only while isLoading is true and is shown
                        // otherwise.
                        visibility = if (isLoading.value) Visibility.Gone else Visibility.Visible
                    }
                    .padding(horizontal = 12.dp),
                text = stringResource(id = R.string.otp_warning_label),
                clickableText = stringResource(id = R.string.otp_warning_label_bold),
                onClickAction = {
                    (context as MainActivity).startLiveChat()
                    isCancelReported.value = true
                    onCancelVerifyOTP()
                }
            )
            // Before expiry the link shows the timer label filled with the remaining seconds from
            // onTick. After expiry it shows the plain resend label.
            val resendText = if (isOTPExpired.value) {
                stringResource(id = R.string.otp_resend_label)
            }
            else {
                stringResource(id = R.string.otp_resend_timer_label, countDownText.value)
            }
            val resendMessage = buildAnnotatedString {
                withStyle(
                    style = AppTypography.latoRegularSpan12
                ) {
                    append(
                        stringResource(id = R.string.otp_warning_title_label)
                    )
                }
                // The CLICKABLE annotation covers only the leading space and resend text, so taps
                // on the leading label find no annotation and are ignored.
                pushStringAnnotation(tag = "CLICKABLE", annotation = "resendOTP")
                withStyle(
                    style = AppTypography.latoBoldSpan12.copy(
                        color = if (!isOTPExpired.value) ColorPalette.color08 else ColorPalette.color04
                    )
                ) {
                    append(
                        " " + resendText
                    )
                }
                pop()
            }
            ClickableText(
                text = resendMessage,
                modifier = Modifier
                    .constrainAs(resendLink) {
                        top.linkTo(warningMessage.bottom, 12.dp)
                        start.linkTo(parent.start)
                    }
                    .padding(horizontal = 12.dp),
                onClick = { offset ->
                    resendMessage.getStringAnnotations("CLICKABLE", offset, offset).firstOrNull()?.let {
                        // Resending is only possible once the current code has expired
                        if (isOTPExpired.value && !isResendClicked.value) {
                            isResendClicked.value = true
                            model.resendOTP(isDeactivation)
                        }
                    }
                }
            )
        }

        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14)
                .align(Alignment.BottomCenter)
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(ColorPalette.color14)
            ) {
                val (cancelButton, confirmButton) = createRefs()
                Button(
                    onClick = {
                        isCancelReported.value = true
                        onCancelVerifyOTP()
                    },
                    modifier = Modifier.constrainAs(cancelButton) {
                        top.linkTo(parent.top, 12.dp)
                        bottom.linkTo(parent.bottom, 12.dp)
                        start.linkTo(parent.start, 12.dp)
                    }
                ) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
                Button(
                    onClick = {
                        isConfirmClicked.value = true
                        if (isValidOTP) {
                            // Marked submitted before the request, so leaving the sheet while
                            // verification is pending is not reported as a cancel.
                            isOTPSubmitted.value = true
                            model.verifyOTP(otpCode, isDeactivation)
                        }
                    },
                    modifier = Modifier.constrainAs(confirmButton) {
                        top.linkTo(parent.top, 12.dp)
                        bottom.linkTo(parent.bottom, 12.dp)
                        end.linkTo(parent.end, 12.dp)
                    }
                ) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            }
        }

    }

    // Start the countdown timer and stop it when the screen leaves the composition
    DisposableEffect(timerDuration) {
        countDownTimer.start()
        onDispose {
            countDownTimer.cancel()
        }
    }

    // Clears the view model results on exit, so the next time the sheet opens it does not replay a
    // handled result.
    DisposableEffect(Unit) {
        onDispose {
            model.clearResults()
            // Leaving the composition without ever submitting a code, and without a cancel already
            // reported, is reported to the caller as a cancel.
            if (!isOTPSubmitted.value && !isCancelReported.value) {
                onCancelVerifyOTP()
            }
        }
    }

    // A back press ends the flow as a cancel and marks it reported, so the dispose handler does
    // not call onCancelVerifyOTP again.
    BackHandler {
        model.clearResults()
        isCancelReported.value = true
        onCancelVerifyOTP()
    }
}

/**
 * Draws one box of a code input. The box shows the character at its index, or nothing if the text
 * is shorter.
 */
@Composable
fun CharacterContainer(index: Int, text: String) {
    val char = if (index < text.length) text[index].toString() else ""
    // Only the box at the next empty position is highlighted. With text "12", box 2 is focused,
    // boxes 0 and 1 show digits, and box 3 is blank and inactive. Once the text is longer than
    // every index, no box is highlighted.
    val isFocused = text.length == index
    val borderColorFocused = ColorPalette.color11
    val borderColorInactive = ColorPalette.color12

    Card(
        shape = RoundedCornerShape(4.dp),
        backgroundColor = if (isFocused) borderColorFocused else borderColorInactive,
        contentColor = Color.Transparent,
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier.size(40.dp),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = char,
                modifier = Modifier.width(40.dp),
                color = ColorPalette.color04,
                textAlign = TextAlign.Center,
                style = AppTypography.latoRegular12
            )
        }
    }
}

/**
 * Shows a colored banner with a warning icon and text. Only the clickableText part of the text
 * responds to taps, and the clicked annotation string is ignored when onClickAction is called.
 */
@Composable
fun OTPWarningMessage(
    modifier: Modifier = Modifier,
    text: String,
    clickableText: String,
    onClickAction: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = ColorPalette.color09
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = "status icon",
                modifier = Modifier.requiredSize(12.dp)
            )

            ClickableBoldText(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                style = AppTypography.latoRegular12,
                wholeText = text,
                boldPart = clickableText,
                underline = true,
                onClick = { onClickAction() }
            )
        }
    }
}

/**
 * Builds the annotated text once per composition. A tap calls onClick with the annotation's item,
 * which is boldPart, only when the tapped offset lies inside the bold range.
 */
@Composable
fun ClickableBoldText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    wholeText: String,
    boldPart: String,
    underline: Boolean = false,
    onClick: (String) -> Unit,
) {
    val annotatedString = buildClickableBoldText(wholeText, boldPart, underline)
    ClickableText(
        modifier = modifier,
        style = style,
        text = annotatedString,
        onClick = { offset ->
            annotatedString.getStringAnnotations("CLICKABLE", offset, offset).firstOrNull()?.let {
                onClick(it.item) // Respond to clicks
            }
        }
    )
}

/**
 * Makes the first occurrence of boldPart in wholeText bold, underlines it when asked, and tags it
 * as CLICKABLE. Later occurrences stay plain.
 */
fun buildClickableBoldText(
    wholeText: String,
    boldPart: String,
    underline: Boolean
): AnnotatedString {
    // Example: wholeText "Contact us now" and boldPart "us" give start 8. The result is "Contact
    // ", then the tagged "us", then " now". An empty boldPart gives start 0 and an empty tagged
    // range, so no tap matches it.
    val start = wholeText.indexOf(boldPart)
    return if (start != -1) {
        buildAnnotatedString {
            append(wholeText.substring(0, start))
            pushStringAnnotation(tag = "CLICKABLE", annotation = boldPart)
            withStyle(
                    style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None
                    )
            ) {
                append(boldPart)
            }
            pop()
            append(wholeText.substring(start + boldPart.length))
        }
    } else {
        buildAnnotatedString {
            append(wholeText)
    }
}
}
