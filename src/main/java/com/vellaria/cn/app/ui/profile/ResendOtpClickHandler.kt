/*
 * Click handler for annotated text that asks the view model for a new OTP when the tapped offset
 * lies on the "resendOTP" link. It only acts while the contacting flag is true, then marks the
 * screen as waiting for the code.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel

private class ResendOtpClickHandler(
    private val message: AnnotatedString,
    private val contacting: MutableState<Boolean>,
    private val waitingForOTP: MutableState<Boolean>,
    private val viewModel: OTPProfileViewModel,
    private val isToken: Boolean
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // Passing the same offset as start and end returns the annotations that cover the tapped
        // character. A tap outside the link gives an empty list, so firstOrNull yields null.
        val annotation = message.getStringAnnotations(tag = "CLICKABLE", start = offset, end = offset).firstOrNull()
        if (annotation != null && annotation.item == "resendOTP" && contacting.value) {
            waitingForOTP.value = true
            viewModel.clearResults()
            // isToken picks the request: false calls generateContactInfo, true calls
            // createPlayerToken.
            if (!isToken) {
                viewModel.generateContactInfo(200)
            } else {
                viewModel.createPlayerToken("OTPToken")
            }
        }
    }
}
