/*
 * Picks the extra value sent with a login from either stored login data or device fingerprint ids,
 * saves fingerprint ids for the user when needed, then calls loginViewModel.login. Username and
 * password are read through shared Ref holders, so the field text current at click time is used.
 * The context must be a MainActivity, since the cast runs on every call and throws otherwise.
 */
package com.vellaria.cn.app.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.utils.Utils
import app.store.entity.LoggedInUser
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

internal class LoginAction(
    private val controller: SoftwareKeyboardController?,
    private val context: Context,
    private val storedLogin: Boolean,
    private val loginViewModel: LoginViewModel,
    private val username: Ref.ObjectRef<MutableState<String>>,
    private val password: Ref.ObjectRef<MutableState<String>>,
    private val rememberMe: MutableState<Boolean>
) : (() -> Unit) {

    override fun invoke() {
        // Hides the soft keyboard first; a null controller skips this step.
        controller?.hide()
        val flagResult: String?
        val mainActivity = context as MainActivity
        // A false storedLogin always sends the fraud blackbox value; a true one chooses between
        // fresh fingerprint ids and the stored user detail.
        if (storedLogin) {
            val storedLoginEndTime = loginViewModel.getLoggedInUserToken(username.element.value)
            val currentDate: String =
                LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
            // The stored end time for this username decides the branch: a past end time makes the
            // code fetch the fingerprint ids again.
            val isPastDate: Boolean = Utils.isPastDate(storedLoginEndTime)
            if (isPastDate) {
                // 已过期：重新取得 visitorId 与 requestId，并写入或更新已登录用户
                val fingerPrintPair = mainActivity.getRegisterFingerPrint()
                val visitorId = fingerPrintPair?.first
                val requestId = fingerPrintPair?.second
                // Both ids must be non-empty. A null pair or any empty id falls back to the fraud
                // blackbox and writes nothing to the stored users.
                flagResult = if (!visitorId.isNullOrEmpty() && !requestId.isNullOrEmpty()) {
                    // An unknown username gets a new row with mfaPromptDisplay true and today's
                    // date in yyyy-MM-dd form; a known one has its ids and first-login date
                    // updated.
                    if (!loginViewModel.hasLoggedInUser(username.element.value)) {
                        loginViewModel.insertUserToLoggedInUser(
                            LoggedInUser(
                                username = username.element.value,
                                mfaPromptDisplay = true,
                                requestId = requestId,
                                visitorId = visitorId,
                                fingerprintFirstLoginDate = currentDate
                            )
                        )
                    } else {
                        // 已存在则更新
                        loginViewModel.updateVisitorAndRequestIdFirstLoginDate(username.element.value, visitorId,requestId, currentDate)
                    }
                    requestId ?: mainActivity.getFraudBlackbox()
                } else {
                    mainActivity.getFraudBlackbox()
                }
            } else {
                // A non-past end time reuses the stored user detail as the value sent with the
                // login.
                flagResult = loginViewModel.getStoredUserDetail(username.element.value)
            }
        } else {
            flagResult = mainActivity.getFraudBlackbox()
        }
        // rememberMe and apiBaseUrl are also read at call time, together with both field texts.
        loginViewModel.login(
            username.element.value,
            password.element.value,
            flagResult,
            rememberMe.value,
            loginViewModel.apiBaseUrl
        )
    }
}
