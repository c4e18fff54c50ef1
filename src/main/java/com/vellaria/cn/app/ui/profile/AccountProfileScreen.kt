/*
 * Shows the account profile page: it loads the profile once, fills read-only fields from the
 * result, and offers a one-time-password (OTP) switch, two odds-preference dropdowns and an update
 * button. Pressing update sets the caller-owned shouldUpdateProfile flag, and a keyed effect then
 * either starts the OTP flow or sends the profile update directly. OTP results open a verification
 * sheet whose success callback sends the same update, while update results show a snackbar and
 * adopt the new OTP state. The last submitted date of birth and odds values are kept in file-level
 * variables with top-level accessors. MansionSwitch draws the OTP toggle and runs the countdown
 * that re-enables it after a lockout.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.CommonMansionBasicTextField
import com.vellaria.cn.app.ui.common.FieldStatus
import com.vellaria.cn.app.ui.common.MansionDateTextField
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionOutlinedButton
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics2.UiState
import app.theme.AppColors
import app.theme.AppTypography

/**
 * File-level value, so it outlives any single composition; it is overwritten with the dd/MM/yyyy
 * date just before each updateProfile call and read back through getFormattedDateOfBirth.
 */
private var formattedDateOfBirth: String = ""
/**
 * Last value sent as oneWorksPlayerOdds; it becomes null when the user has not picked a sports
 * option, and stays 0 until the first update.
 */
private var sportsIcoreValue: Int? = 0
/**
 * Counterpart of sportsIcoreValue for the value sent as msportsPlayerOdds, with the same
 * null-when-unpicked rule.
 */
private var msportsIcoreValue: Int? = 0

/**
 * The caller owns shouldUpdateProfile, isOtpToggleDisabled and otpCoroutineScope. Their state and
 * the toggle countdown are therefore not tied to this composable's remembered values.
 * onTIsModifiedCallBiometricLoginBar is told whether there are unsaved edits each time that
 * changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AccountProfileScreen(
    navController: NavController,
    model: AccountProfileViewModel = hiltViewModel(),
    viewModel: OTPProfileViewModel = hiltViewModel(),
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isBottomSheetDismissible: MutableState<Boolean>,
    onTIsModifiedCallBiometricLoginBar: (Boolean) -> Unit = {},
    shouldUpdateProfile: MutableState<Boolean>,
    otpCoroutineScope: CoroutineScope,
    isOtpToggleDisabled: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val verticalScroll = rememberScrollState()
    // Each observed result is null until its LiveData emits. The handlers below act on whatever
    // value is current on every recomposition, which is why they clear or reset state once they
    // have acted.
    val accountDetails = model.accountProfileResult.observeAsState().value
    val updateAccountDetails = model.updateProfileResult.observeAsState().value
    val generateOTP = viewModel.observeContactInfoResult().observeAsState().value
    val activateDeactivateOTP = viewModel.observePlayerTokenResult().observeAsState().value
    // dateOfBirthData holds the server date in yyyy-MM-dd form for the picker, and
    // selectedDateOfBirth holds the date the user picked; only the picked value is converted and
    // submitted.
    val dateOfBirthData = remember { mutableStateOf("") }
    val selectedDateOfBirth = remember { mutableStateOf("") }
    val lastNameData = remember { mutableStateOf("") }
    val firstNameData = remember { mutableStateOf("") }
    val emailData = remember { mutableStateOf("") }
    val mobileData = remember { mutableStateOf("") }
    val streetData = remember { mutableStateOf("") }
    val stateData = remember { mutableStateOf("") }
    val cityData = remember { mutableStateOf("") }
    val countryData = remember { mutableStateOf("") }
    val postalCodeData = remember { mutableStateOf("") }
    val usernameData = remember { mutableStateOf("") }
    // A fixed mask shown in the locked password field; it is never filled from the profile
    // response.
    val passwordData = remember { mutableStateOf("***************") }
    val isLoading = remember { mutableStateOf(false) }
    // Reassigned on every recomposition from isProfileModified and isOtpChanged further down, so
    // writes made elsewhere only last until that line runs again.
    val isUpdateEnabled = remember { mutableStateOf(false) }
    val isProfileModified = remember { mutableStateOf(false) }
    // currentOTPEnabledState mirrors the stored OTP setting, isOTPEnabled is the switch position,
    // and isOtpChanged is true only while the two differ.
    val currentOTPEnabledState = remember { mutableStateOf(false) }
    val isOTPEnabled = remember { mutableStateOf(false) }
    val isOtpChanged = remember { mutableStateOf(false) }
    // Set when verification attempts run out; MansionSwitch reads it together with
    // isOtpToggleDisabled to start one countdown and then clears it.
    val shouldInitializeTimer = remember { mutableStateOf(false) }
    // Display arrays and value arrays are indexed together: the option at index i in a display
    // array is submitted as the entry at index i in the matching values array, parsed with toInt.
    val sportsDisplayOdds = stringArrayResource(R.array.sports_display_odds)
    val msportsDisplayOdds = stringArrayResource(R.array.msports_display_odds)
    val sportsIcoreValues = stringArrayResource(R.array.sports_icore_values)
    val msportsIcoreValues = stringArrayResource(R.array.msports_icore_values)
    val msportsOddsDisplay = remember { mutableStateOf("") }
    val sportsOddsDisplay = remember { mutableStateOf("") }
    val msportsOddsIndex = remember { mutableIntStateOf(0) }
    val sportsOddsIndex = remember { mutableIntStateOf(0) }
    // Only compared with >= 1, so these act as "picked at least once" markers rather than counts
    // that matter.
    val sportsOddsChangeCount = remember { mutableIntStateOf(0) }
    val msportsOddsChangeCount = remember { mutableIntStateOf(0) }

    // True only when the feature toggle exists and its OTP currency list contains the user's
    // currency; a null toggle or list gives false and hides the OTP row.
    val otpCurrencyAvailableEnabled =
        model.featureToggle()?.getOtpCurrencyAvailableEnabled()?.contains(model.getCurrency()) == true

    // Keyed on Unit, so the profile is fetched once each time the screen enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        model.fetchAccountProfile()
    }

    // Clears focus when a scroll starts, so an active field loses focus while the page moves.
    LaunchedEffect(verticalScroll.isScrollInProgress) {
        if (verticalScroll.isScrollInProgress) {
            focusManager.clearFocus()
        }
    }

    // Runs whenever the flag changes but only acts when it is true. Every result path sets it back
    // to false, so the next press of the update button triggers the effect again. Enabling OTP
    // calls generateContactInfo(200) and disabling calls createPlayerToken("OTPToken"); both
    // results lead to the same verification sheet.
    LaunchedEffect(shouldUpdateProfile.value) {
        if (shouldUpdateProfile.value) {
            if (isOtpChanged.value) {
                if (isOTPEnabled.value) {
                    viewModel.generateContactInfo(200)
                } else {
                    viewModel.createPlayerToken("OTPToken")
                }

            } else {
                // Converts the picked date back from yyyy-MM-dd to dd/MM/yyyy, the reverse of the
                // conversion applied when the profile is displayed.
                formattedDateOfBirth = Utils.convertDateFormat(
                    selectedDateOfBirth.value,
                    "yyyy-MM-dd",
                    "dd/MM/yyyy",
                )
                isLoading.value = true
                // The modified flag is cleared and the caller notified before the request, so the
                // caller sees no pending edits while the update is in flight.
                isProfileModified.value = false
                onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                val flag = sportsOddsChangeCount.intValue >= 1
                isLoading.value = true

                // Odds limits are only sent once the user has picked a value
                sportsIcoreValue =
                    if (flag) sportsIcoreValues[sportsOddsIndex.intValue].toInt() else null
                // Example: after picking the third msports option the index is 2, so
                // msportsIcoreValues[2].toInt() is sent; with no pick the count is 0 and null is
                // sent.
                msportsIcoreValue =
                    if (msportsOddsChangeCount.intValue >= 1) msportsIcoreValues[msportsOddsIndex.intValue].toInt() else null
                // The first argument is passed as null; the odds values go in as named arguments,
                // with the msports value as msportsPlayerOdds and the sports value as
                // oneWorksPlayerOdds.
                model.updateProfile(
                    null,
                    dateOfBirth = formattedDateOfBirth,
                    msportsPlayerOdds = msportsIcoreValue,
                    oneWorksPlayerOdds = sportsIcoreValue,
                )

            }
        }
    }

    // Chooses a title and message by error code: two codes share one fixed pair, one code has its
    // own, and any other code, including null, uses resource strings whose title depends on the
    // switch direction. After the snackbar it puts the switch back to the stored state, clears the
    // change flags, stops loading and resets shouldUpdateProfile so another attempt can start.
    fun showOtpGenerateError(errorCode: String?) {
        val (title, message) = when (errorCode) {
            "MissingMandatoryField", "InternalError" -> {
                "发生未知错误，暂时无法发送 OTP" to "请稍后再试"
            }

            "RequestAttemptsLimitReached" -> {
                "一次性密码启用失败" to "由于无效的验证码确认，此功能将暂时禁用。请联系线上客服"
            }

            else -> {
                // isOTPEnabled still holds the requested position here, because it is only
                // reverted further down in this function.
                val t = if (isOTPEnabled.value) {
                    context.getString(R.string.otp_activation_failed_error_title)
                } else {
                    context.getString(R.string.otp_deactivation_failed_error_title)
                }
                val m = context.getString(R.string.can_not_send_otp_error_message)
                t to m
            }
        }
        (context as MainActivity).showBottomSnackBar(
            state = PopUpSheetEvent.Show,
            title = title,
            description = message
        )
        viewModel.clearResults()
        // Reverting to currentOTPEnabledState undoes the user's toggle, so isOtpChanged and the
        // update button's enabled state return to the stored setting.
        isOTPEnabled.value = currentOTPEnabledState.value
        isOtpChanged.value = false
        isProfileModified.value = isOtpChanged.value
        onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
        isLoading.value = false
        shouldUpdateProfile.value = false
    }

    // Stops the spinner and opens the verification sheet. Cancel reverts the switch. Running out
    // of attempts also reverts it, then locks the toggle and requests the countdown. Success
    // closes the sheet and sends the same profile update as the direct path, with the same date
    // conversion and odds rules.
    fun handleGenerateOTPSuccess() {
        isLoading.value = false
        onNavigateToBottomSheet {
            // Reset inside the sheet content, so the flag goes false once the sheet is composed
            // and a later press of update can trigger the effect again.
            shouldUpdateProfile.value = false
            OTPProfileBottomSheetScreen(
                onCancelVerifyOTP = {
                    viewModel.clearResults()
                    isOTPEnabled.value = currentOTPEnabledState.value
                    isOtpChanged.value = false
                    isProfileModified.value = isOtpChanged.value
                    onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                    onDismissBottomSheet()
                },
                onVerifyAttemptsReached = {
                    viewModel.clearResults()
                    isOTPEnabled.value = currentOTPEnabledState.value
                    isOtpChanged.value = false
                    isOtpToggleDisabled.value = true
                    shouldInitializeTimer.value = true
                    isProfileModified.value = isOtpChanged.value
                    onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                    onDismissBottomSheet()
                },
                onVerifyOTPSuccess = {
                    viewModel.clearResults()
                    onDismissBottomSheet()
                    isLoading.value = true
                    isProfileModified.value = false
                    onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                    formattedDateOfBirth = Utils.convertDateFormat(
                        selectedDateOfBirth.value,
                        "yyyy-MM-dd",
                        "dd/MM/yyyy",
                    )
                    sportsIcoreValue =
                        if (sportsOddsChangeCount.intValue >= 1) sportsIcoreValues[sportsOddsIndex.intValue].toInt() else null
                    msportsIcoreValue =
                        if (msportsOddsChangeCount.intValue >= 1) msportsIcoreValues[msportsOddsIndex.intValue].toInt() else null
                    model.updateProfile(
                        null,
                        dateOfBirth = formattedDateOfBirth,
                        msportsPlayerOdds = msportsIcoreValue,
                        oneWorksPlayerOdds = sportsIcoreValue,
                    )
                },
                isDeactivation = !isOTPEnabled.value,
            )
        }
    }

    // Handled in the composable body, so it runs on every recomposition while this value is set.
    // On success the results are cleared before the sheet is opened.
    generateOTP?.let {
        when (it) {
            is UiState.Loading -> {
                isLoading.value = true
            }

            is UiState.Success -> {
                viewModel.clearResults()
                handleGenerateOTPSuccess()
            }

            is UiState.Error -> {
                showOtpGenerateError(it.errorCode)
            }
        }
    }

    // The createPlayerToken result, used when switching OTP off, is handled the same way as the
    // generate result.
    activateDeactivateOTP?.let {
        when (it) {
            is UiState.Loading -> {
                isLoading.value = true
            }

            is UiState.Success -> {
                viewModel.clearResults()
                handleGenerateOTPSuccess()
            }

            is UiState.Error -> {
                showOtpGenerateError(it.errorCode)
            }
        }
    }

    // Update result handling. Loading mirrors the state's own isLoading flag. Success and Error
    // both stop loading, reset shouldUpdateProfile and clear the update state before showing their
    // snackbar.
    updateAccountDetails?.let {
        when (it) {
            is UiState.Loading -> {
                isLoading.value = it.isLoading
                isUpdateEnabled.value = !it.isLoading
            }

            is UiState.Success -> {
                isLoading.value = false
                shouldUpdateProfile.value = false
                model.clearUpdateState()
                val event: PopUpSheetEvent
                val title: String
                // An OTP change gets its own message: activation uses the Click event and
                // deactivation the Hide event. A plain profile update uses Click with the generic
                // success title.
                if (isOtpChanged.value) {
                    if (isOTPEnabled.value) {
                        event = PopUpSheetEvent.Click
                        title = stringResource(R.string.otp_profile_successfully_activated)
                        // When OTP has just been switched on, biometric login for this user is
                        // turned off if it was on.
                        if (model.isBiometricLoginEnabled(model.getUserId().toString())) {
                            model.setBiometricLoginEnabled(model.getUserId().toString(), false)
                        }
                    } else {
                        event = PopUpSheetEvent.Hide
                        title = stringResource(R.string.otp_profile_successfully_deactivated)
                    }
                    // The requested state becomes the stored state, so isOtpChanged can be cleared
                    // and later toggles are compared with the new value.
                    currentOTPEnabledState.value = isOTPEnabled.value
                    isOtpChanged.value = false
                } else {
                    event = PopUpSheetEvent.Click
                    title = stringResource(R.string.profile_account_update_success_title)
                }
                (context as MainActivity).showBottomSnackBar(
                    state = event,
                    title = title,
                    description = ""
                )
                // Re-reads the display text from the saved indices so the labels match the options
                // that were just submitted.
                msportsOddsDisplay.value = msportsDisplayOdds[msportsOddsIndex.intValue]
                sportsOddsDisplay.value = sportsDisplayOdds[sportsOddsIndex.intValue]
            }

            is UiState.Error -> {
                // On failure the OTP flags are left as they are, so the switch keeps the requested
                // position and the button stays enabled for a retry.
                isLoading.value = false
                shouldUpdateProfile.value = false
                model.clearUpdateState()
                (context as MainActivity).showBottomSnackBar(
                    state = PopUpSheetEvent.Show,
                    title = stringResource(R.string.profile_account_update_not_saved_message),
                    description = ""
                )
            }
        }
    }

    // Placed after all result handlers, so in each composition this value wins over what they
    // wrote, including the Loading branch's setting.
    isUpdateEnabled.value = isProfileModified.value || isOtpChanged.value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.color52)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(2.dp))
            // Only a successful profile load shows the profile and security cards; any other state
            // shows nothing there. The preferences card and update button below are shown
            // regardless.
            when (accountDetails) {
                is UiState.Success -> {
                    // Preselect the stored odds; unknown values fall back to the first entry
                    if (msportsOddsDisplay.value.isEmpty()) {
                        // indexOfFirst returns -1 when nothing matches, and a null stored value
                        // becomes the string "null", which matches no entry. Both cases fall back
                        // to index 0. The isEmpty check means this runs only until a label is set,
                        // so it never overwrites a later user pick.
                        msportsOddsIndex.intValue = msportsIcoreValues.indexOfFirst {
                            it == accountDetails.data.properties?.mSportsPlayerOdds.toString()
                        }.let { index -> if (index < 0) 0 else index }
                        msportsOddsDisplay.value = msportsDisplayOdds[msportsOddsIndex.intValue]
                    }
                    if (sportsOddsDisplay.value.isEmpty()) {
                        sportsOddsIndex.intValue = sportsIcoreValues.indexOfFirst {
                            it == accountDetails.data.properties?.oneWorksPlayerOdds.toString()
                        }.let { index -> if (index < 0) 0 else index }
                        sportsOddsDisplay.value = sportsDisplayOdds[sportsOddsIndex.intValue]
                    }
                    Card(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        shape = RectangleShape,
                        backgroundColor = AppColors.color22,
                        elevation = 0.dp
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = stringResource(R.string.profile_title),
                                color = AppColors.textPrimary,
                                style = AppTypography.latoBold14
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            // Non-null response fields are copied into the field states on every
                            // recomposition. All these fields are Locked or Inactive, so user
                            // typing is not expected to compete with these writes.
                            val response = accountDetails.data
                            response.firstName?.let { firstNameData.value = it }
                            CommonMansionBasicTextField(
                                label = "名",
                                textState = firstNameData,
                                status = FieldStatus.Locked,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            response.lastName?.let { lastNameData.value = if (it.length <= 0) "" else it }
                            CommonMansionBasicTextField(
                                label = "姓",
                                textState = lastNameData,
                                status = FieldStatus.Inactive,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // Recomputed on every recomposition from the server value; dd/MM/yyyy
                            // becomes yyyy-MM-dd for the picker, and a null date gives an empty
                            // string.
                            dateOfBirthData.value = response.dateOfBirth?.let {
                                Utils.convertDateFormat(it, "dd/MM/yyyy", "yyyy-MM-dd")
                            } ?: ""
                            // A pick counts as a change only if it differs from the server date,
                            // so picking the stored date again clears the modified flag.
                            MansionDateTextField(
                                label = "出生日期",
                                value = dateOfBirthData.value,
                                onValueChange = { selectedDate ->
                                    selectedDateOfBirth.value = selectedDate
                                    isProfileModified.value = selectedDate != dateOfBirthData.value
                                    isUpdateEnabled.value = isProfileModified.value
                                    onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                                },
                                popUpSheetMode = PopUpSheetMode.Standard,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            response.email?.let { emailData.value = it }
                            CommonMansionBasicTextField(
                                label = "电子邮件",
                                textState = emailData,
                                status = FieldStatus.Locked,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // Mask every digit except the first two and the last four
                            val mobile = response.mobile.toString()
                            mobileData.value = StringBuilder(mobile).let {
                                for (i in 2 until mobile.length - 4) {
                                    it.setCharAt(i, '*')
                                }
                                it.toString()
                            }
                            CommonMansionBasicTextField(
                                label = stringResource(R.string.profile_mobile_number),
                                textState = mobileData,
                                status = FieldStatus.Locked,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            response.street?.let { streetData.value = it }
                            CommonMansionBasicTextField(
                                label = "地址",
                                textState = streetData,
                                status = FieldStatus.Inactive,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // State and city each get weight 1f, so they split the row width
                            // equally around the 12dp gap.
                            Row(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                response.state?.let { stateData.value = it }
                                response.city?.let { cityData.value = it }
                                Box(modifier = Modifier.weight(1f)) { CommonMansionBasicTextField(
                                    stringResource(R.string.profile_state),
                                    stateData,
                                    status = FieldStatus.Inactive,
                                ) }
                                Spacer(modifier = Modifier.width(12.dp)) // 在两个按钮之间添加一些间距
                                Box(modifier = Modifier.weight(1f)) { CommonMansionBasicTextField(
                                    "城市",
                                    cityData,
                                    status = FieldStatus.Inactive,
                                ) }
                            }

                            Spacer(modifier = Modifier.height(12.dp))

                            // Country comes from the custom parameter keyed "Residence country";
                            // if several match, the last wins, and if none match the field keeps
                            // its previous value.
                            response.customParameters?.forEach { (key, value) ->
                                if (key == "Residence country") {
                                    countryData.value = value
                                }
                            }
                            CommonMansionBasicTextField(
                                label = "国家",
                                textState = countryData,
                                status = FieldStatus.Inactive,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            response.postalCode?.let { postalCodeData.value = it }
                            CommonMansionBasicTextField(
                                label = stringResource(R.string.profile_postal_code),
                                textState = postalCodeData,
                                status = FieldStatus.Inactive,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            response.username?.let { usernameData.value = it }
                            CommonMansionBasicTextField(
                                label = "用户名",
                                textState = usernameData,
                                status = FieldStatus.Locked,
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Keyed on Unit inside the Success branch, so the switch is seeded from useMFA
                    // (null as false) only when the branch first enters composition. Later
                    // recompositions leave a user toggle in place.
                    LaunchedEffect(Unit) {
                        currentOTPEnabledState.value = accountDetails.data.useMFA ?: false
                        isOTPEnabled.value = accountDetails.data.useMFA ?: false
                    }
                    Card(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        shape = RectangleShape,
                        backgroundColor = AppColors.color22,
                        elevation = 0.dp
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = "安全选项",
                                modifier = Modifier.fillMaxWidth(),
                                style = AppTypography.latoBold14
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            Row(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(modifier = Modifier.weight(1f)) { CommonMansionBasicTextField(
                                    "密码",
                                    passwordData,
                                    status = FieldStatus.Locked,
                                ) }
                                Spacer(modifier = Modifier.width(12.dp))
                                // Opens the change-password sheet, which reports a message and
                                // whether the change succeeded; success shows the Click event and
                                // failure the Show event.
                                MansionOutlinedButton(
                                    Modifier
                                        .wrapContentWidth()
                                        .requiredHeight(48.dp),
                                    {
                                        onNavigateToBottomSheet {
                                            ChangePasswordBottomSheetScreen(
                                                onDismissBottomSheet = onDismissBottomSheet,
                                                // The sheet's result shows as the page's other results do.
                                                onPasswordChanged = { message, changed ->
                                                    (context as MainActivity).showBottomSnackBar(
                                                        if (changed) PopUpSheetEvent.Click else PopUpSheetEvent.Show, message, "")
                                                }
                                            )
                                        }
                                    },
                                    true,
                                    false,
                                    stringResource(R.string.profile_change_password)
                                )
                            }
                            Spacer(modifier = Modifier.height(24.dp))
                            // The OTP row exists only when the currency feature toggle allows it;
                            // otherwise no OTP change can be made from this page.
                            if (otpCurrencyAvailableEnabled) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Column(modifier = Modifier.weight(1f)) {
                                        // Both labels use the muted colour while the toggle is
                                        // locked, matching the switch ignoring taps.
                                        Text(
                                            text = stringResource(R.string.otp_profile_toggle_title),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = if (isOtpToggleDisabled.value) AppColors.color01 else AppColors.textPrimary,
                                            style = AppTypography.latoBold12
                                        )
                                        Spacer(modifier = Modifier.height(2.dp))
                                        Text(
                                            text = stringResource(R.string.otp_profile_for_login_via_email),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = if (isOtpToggleDisabled.value) AppColors.color01 else AppColors.textPrimary,
                                            style = AppTypography.latoRegular10
                                        )
                                    }
                                    // The feature toggle gives the lockout in seconds, converted
                                    // to milliseconds; for example 60 becomes 60000, and a missing
                                    // value gives 0, which re-enables the switch at once.
                                    val timerMillis =
                                        (model.featureToggle()?.getOtpToggleDisableCountdownTimer() ?: 0) * 1000L
                                    // A toggle marks an OTP change only when it differs from the
                                    // stored state, so switching back clears it. The caller is
                                    // told about any pending edit, fields or OTP.
                                    MansionSwitch(
                                        checked = isOTPEnabled.value,
                                        onCheckedChange = { isChecked ->
                                            isOTPEnabled.value = isChecked
                                            isOtpChanged.value = isChecked != currentOTPEnabledState.value
                                            onTIsModifiedCallBiometricLoginBar(isProfileModified.value || isOtpChanged.value)
                                        },
                                        isOTPDisabled = isOtpToggleDisabled,
                                        shouldInitializeTimer = shouldInitializeTimer,
                                        otpCoroutineScope = otpCoroutineScope,
                                        timerMillis = timerMillis
                                    )
                                }
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }
                }

                else -> {

                }
            }
            // This card does not depend on the profile load, so the dropdowns show empty labels
            // until the stored odds have been matched.
            Spacer(modifier = Modifier.height(8.dp))
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                shape = RectangleShape,
                backgroundColor = AppColors.color22,
                elevation = 0.dp
            ) {
                // Each tap hides the soft keyboard before opening a menu, so the keyboard does not
                // cover the list.
                val keyboardController = LocalSoftwareKeyboardController.current
                // The expanded flags are remembered inside this card, so each menu's open state is
                // separate from the other's.
                var msportsExpanded by remember { mutableStateOf(false) }
                var sportsExpanded by remember { mutableStateOf(false) }
                Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.profile_preferences),
                        color = AppColors.textPrimary,
                        style = AppTypography.latoBold14
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The whole field box opens the msports menu, with no ripple because
                    // indication is null.
                    Box(
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth()
                            .background(AppColors.inputBackground(), RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                keyboardController?.hide()
                                msportsExpanded = true
                            }
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth()
                            ) {
                                Text(
                                    text = stringResource(R.string.profile_msports_preferred_odds),
                                    color = AppColors.textSecondary,
                                    style = AppTypography.latoRegular10
                                )
                                Text(
                                    text = msportsOddsDisplay.value,
                                    style = AppTypography.latoRegular14
                                )
                            }
                            Image(
                                painter = painterResource(R.drawable.ic_dropwdown),
                                contentDescription = "dropdown icon",
                                modifier = Modifier.requiredSize(12.dp)
                            )
                        }
                        // The menu is capped at 256dp high; closing it without choosing leaves the
                        // index and change count as they were.
                        DropdownMenu(
                            expanded = msportsExpanded,
                            onDismissRequest = { msportsExpanded = false },
                            modifier = Modifier.sizeIn(maxHeight = 256.dp)
                        ) {
                            // Choosing an option stores its text and index, marks the msports odds
                            // as picked, and flags the profile as modified, even if the same
                            // option is chosen again.
                            msportsDisplayOdds.forEachIndexed { index, option ->
                                DropdownMenuItem(onClick = {
                                    msportsOddsDisplay.value = option
                                    msportsOddsIndex.intValue = index
                                    msportsOddsChangeCount.intValue += 1
                                    isProfileModified.value = true
                                    onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                                    msportsExpanded = false
                                }) {
                                    Text(text = option)
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Same layout and behaviour as the msports field, bound to the sports odds
                    // state instead.
                    Box(
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth()
                            .background(AppColors.inputBackground(), RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                keyboardController?.hide()
                                sportsExpanded = true
                            }
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth()
                            ) {
                                Text(
                                    text = stringResource(R.string.profile_sports_preferred_odds),
                                    color = AppColors.textSecondary,
                                    style = AppTypography.latoRegular10
                                )
                                Text(
                                    text = sportsOddsDisplay.value,
                                    style = AppTypography.latoRegular14
                                )
                            }
                            Image(
                                painter = painterResource(R.drawable.ic_dropwdown),
                                contentDescription = "dropdown icon",
                                modifier = Modifier.requiredSize(12.dp)
                            )
                        }
                        DropdownMenu(
                            expanded = sportsExpanded,
                            onDismissRequest = { sportsExpanded = false },
                            modifier = Modifier.sizeIn(maxHeight = 256.dp)
                        ) {
                            // Choosing an option marks the sports odds as picked, so the submitted
                            // oneWorksPlayerOdds becomes the matching entry of sportsIcoreValues.
                            sportsDisplayOdds.forEachIndexed { index, option ->
                                DropdownMenuItem(onClick = {
                                    sportsOddsDisplay.value = option
                                    sportsOddsIndex.intValue = index
                                    sportsOddsChangeCount.intValue += 1
                                    isProfileModified.value = true
                                    onTIsModifiedCallBiometricLoginBar(isProfileModified.value)
                                    sportsExpanded = false
                                }) {
                                    Text(text = option)
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                shape = RectangleShape,
                backgroundColor = AppColors.color22,
                elevation = 0.dp
            ) {
                Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Tapping sets shouldUpdateProfile, which starts the keyed effect that decides
                    // between the OTP flow and a direct update. The enabled and loading states
                    // come from isUpdateEnabled and isLoading.
                    MansionButton(
                        Modifier
                            .fillMaxWidth()
                            .requiredHeight(48.dp),
                        { shouldUpdateProfile.value = true },
                        isUpdateEnabled.value,
                        isLoading.value,
                        stringResource(R.string.profile_page_update_details)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Draws a pill-shaped toggle with an animated knob. Taps are passed to onCheckedChange only while
 * isOTPDisabled is false. When both isOTPDisabled and shouldInitializeTimer are true, it starts a
 * countdown that clears the lockout.
 */
@Composable
fun MansionSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isOTPDisabled: MutableState<Boolean>,
    shouldInitializeTimer: MutableState<Boolean>,
    otpCoroutineScope: CoroutineScope,
    timerMillis: Long = 0L
) {
    val switchWidth = 48.dp
    val switchHeight = 24.dp
    val knobSize = 16.dp
    val knobPadding = 4.dp
    // With these sizes the checked knob sits at 48 - 16 - 4 = 28dp, leaving the same 4dp margin on
    // the right as the unchecked position leaves on the left.
    val checkedKnobPosition = switchWidth - knobSize - knobPadding
    val knobPosition by animateDpAsState(
        targetValue = if (checked) checkedKnobPosition else knobPadding,
        animationSpec = tween(durationMillis = 150),
        label = ""
    )

    // The countdown is launched in the caller's scope, not the effect's own, because clearing
    // shouldInitializeTimer makes this block leave composition and cancel the effect. A coroutine
    // in the outer scope keeps running and still re-enables the switch.
    if (isOTPDisabled.value && shouldInitializeTimer.value) {
        LaunchedEffect(Unit) {
            // Re-enable the toggle once the countdown has elapsed
            otpCoroutineScope.launch {
                // Cleared before the delay, so the condition turns false right away and only one
                // countdown starts per lockout.
                shouldInitializeTimer.value = false
                delay(timerMillis)
                isOTPDisabled.value = false
            }
        }
    }

    Box(
        modifier = Modifier
            .size(width = switchWidth, height = switchHeight)
            .clip(CircleShape)
            .background(if (checked) AppColors.color24 else AppColors.color01)
            .clickable {
                // A locked switch ignores taps completely, so the checked state cannot change
                // until the countdown ends.
                if (!isOTPDisabled.value) {
                    onCheckedChange(!checked)
                }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // The knob is a circle moved by the animated offset, so it slides over 150ms when checked
        // changes.
        Box(
            modifier = Modifier
                .offset(x = knobPosition)
                .size(knobSize)
                .clip(CircleShape)
                .background(AppColors.color22)
        )
    }
}
/**
 * Returns the date last written before an update call, or the empty string if none has been sent
 * yet.
 */
fun getFormattedDateOfBirth(): String {
    return formattedDateOfBirth
}

/**
 * Overwrites the shared date; the next update from the screen replaces it again.
 */
fun setFormattedDateOfBirth(value: String) {
    formattedDateOfBirth = value
}
/**
 * Returns the last sports odds value computed for an update, null when no option had been picked.
 */
fun getSportsIcoreValue(): Int? {
    return sportsIcoreValue
}

/**
 * Overwrites the shared sports odds value; the screen recomputes it on each submit.
 */
fun setSportsIcoreValue(value: Int?) {
    sportsIcoreValue = value
}

/**
 * Returns the last msports odds value computed for an update, null when no option had been picked.
 */
fun getMsportsIcoreValue(): Int? {
    return msportsIcoreValue
}

/**
 * Overwrites the shared msports odds value; the screen recomputes it on each submit.
 */
fun setMsportsIcoreValue(value: Int?) {
    msportsIcoreValue = value
}
