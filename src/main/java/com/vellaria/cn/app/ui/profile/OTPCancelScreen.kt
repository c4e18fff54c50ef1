package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * The `otp_cancel_screen` route: turning one-time-password login off. It is the profile's OTP
 * verification in its deactivation form; cancelling, running out of attempts or a verified code
 * all return to the previous screen.
 */
@Composable
fun OTPCancelScreen(navController: NavHostController) {
    OTPProfileBottomSheetScreen(
        onCancelVerifyOTP = { navController.popBackStack() },
        onVerifyAttemptsReached = { navController.popBackStack() },
        onVerifyOTPSuccess = { navController.popBackStack() },
        isDeactivation = true
    )
}
