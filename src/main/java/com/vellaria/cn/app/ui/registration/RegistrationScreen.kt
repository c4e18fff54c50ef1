/*
 * Renders the account registration form and drives the whole sign-up flow from observed view-model
 * LiveData. Each field is validated on focus loss through the view model, and the results come
 * back as mode and message pairs that set per-field status and error state. The submit button
 * validates the first field that has not passed, and once all pass a flag starts the player
 * creation request. Success then chains auto login, profile loading with analytics, promotions and
 * bonus lookups, and ends either in the sign-up bonus activity or on the registration success
 * route. Composition-time blocks share remembered state, so their order in the function matters.
 */
package com.vellaria.cn.app.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import coil.compose.AsyncImage
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.data.models.request.registration.CreatePlayerRequestBody
import com.vellaria.cn.app.data.models.request.registration.CustomFields
import com.vellaria.cn.app.data.models.request.registration.TrackingSource
import com.vellaria.cn.app.data.models.response.CountryPhoneInfo
import com.vellaria.cn.app.data.models.response.PlayerFinances
import com.vellaria.cn.app.data.models.response.WaitingBonus
import com.vellaria.cn.app.data.models.response.WelcomeMessageMain
import com.vellaria.cn.app.ui.common.CommonMansionBasicTextField
import com.vellaria.cn.app.ui.common.CommonMansionPasswordBasicTextField
import com.vellaria.cn.app.ui.common.MansionDarkButton
import com.vellaria.cn.app.ui.common.MansionDateTextField
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.common.SnackBarType
import com.vellaria.cn.app.ui.common.MansionSnackBarQuickDeposit
import com.vellaria.cn.app.utils.Utils
import app.analytics2.AirshipTagTracker
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.ExternalLinks
import app.analytics2.UiState
import app.store.entity.LoggedInUser
import com.vellaria.cn.app.ui.common.FieldStatus
import com.vellaria.cn.app.ui.common.CommonMansionMobileNumberTextField
import com.vellaria.cn.app.ui.common.toFieldStatus
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.theme.AppColors
import app.theme.AppTypography
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.vellaria.cn.app.data.models.response.AccountProfile

// Registration screen composable and its side effects, such as validation
// feedback, navigation, and submission.
@Composable
fun RegistrationScreen(model: RegistrationViewModel = hiltViewModel(), navController: NavController) {
    // Every cast of this context to MainActivity below assumes the screen is hosted by that
    // activity; any other host makes those casts throw at runtime.
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Both analytics instances are looked up on each composition and are used only inside the
    // account profile success effect.
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val appsFlyer = AppsFlyerLib.getInstance()
    // status1 to status5 track name, username, password, email and mobile in that order, and
    // error1 to error5 follow the same order. Password alone uses PopUpSheetAction, where Cancel
    // means passed; the others pass on Hidden.
    var status1 = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    var status2 = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    var status3 = remember { mutableStateOf<PopUpSheetAction>(PopUpSheetAction.Dismiss) }
    var status4 = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    var status5 = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    // submitted becomes true when a validation passes while isSubmitClicked is set, or directly
    // from the button when every field has already passed; its true value is what brings the
    // create-player effect into composition.
    var submitted = remember { mutableStateOf(false) }
    // isLoading disables the submit button through the isValid expression and swaps the button
    // label for a progress indicator.
    var isLoading = remember { mutableStateOf(false) }
    var isUserNameFocused = remember { mutableStateOf(false) }
    var isEmailFocused = remember { mutableStateOf(false) }
    var isValid = remember { mutableStateOf(false) }
    // isSubmitClicked records a pending submit. Typing in any field clears it, and a failed
    // validation clears it too, so a later pass only submits when nothing changed since the click.
    var isSubmitClicked = remember { mutableStateOf(false) }
    var isShowSnackBar = remember { mutableStateOf(false) }
    // isNavigation guards the three places that launch the sign-up bonus activity; it is set
    // before the launch and never cleared here, so at most one launch happens while this state is
    // remembered.
    var isNavigation = remember { mutableStateOf(false) }

    var name = remember { mutableStateOf("") }
    var username = remember { mutableStateOf("") }
    var password = remember { mutableStateOf("") }
    var email = remember { mutableStateOf("") }
    var mobile = remember { mutableStateOf("") }
    var currency = remember { mutableStateOf("") }

    // Country phone data from the mobile field; every mobile callback stores its latest value
    // here, and both the mobile error text and the request's phone prefix read it.
    val countryState = remember { mutableStateOf(CountryPhoneInfo()) }

    // Shown in the locked currency field and passed to every welcome message request.
    var selectedCurrency = remember { mutableStateOf("CNY") }

    var error1 = remember { mutableStateOf("") }
    var error2 = remember { mutableStateOf("") }
    var error3 = remember { mutableStateOf("") }
    var error4 = remember { mutableStateOf("") }
    var error5 = remember { mutableStateOf("") }

    // Text of the error snackbar, taken from the failing step's string resource, or empty when the
    // error carries no resource id.
    var snackBarmagstring = remember { mutableStateOf("") }

    // Each validation LiveData holds a pair of sheet mode and message resource id; the blocks
    // below destructure it and apply it on every composition while it is non-null.
    val nameValidationResult by model.nameValidation.observeAsState()
    val usernameValidation by model.usernameValidation.observeAsState()
    val passwordValidation by model.passwordValidation.observeAsState()
    val emailValidation by model.emailValidation.observeAsState()
    val mobileValidation by model.mobileValidation.observeAsState()
    // The next three states form a chain: a created player triggers auto login, a login success
    // loads the account profile, and a profile success starts the promotions and bonus lookups.
    val playerCreationResponse by model.playerCreationState.observeAsState()
    val loginResponse by model.loginResult.observeAsState()
    val accountProfile by model.accountProfile.observeAsState()
    val accountBalance = model.playerPromotionsState.observeAsState().value
    val waitingbonuses = model.waitingBonusesResult.observeAsState().value
    val signupbonuses = model.signUpBonusResult.observeAsState().value
    val headerBannerResponse = model.headerBanner.observeAsState().value
    val welcomeMessageResponse = model.welcomeMessage.observeAsState().value

    // Rebuilt empty on each composition and filled only when the waiting bonuses branch below sees
    // two or more entries; the sign-up bonus filter later in the same pass reads it, so that
    // branch must stay above the filter.
    val waitingBonusList = arrayListOf<WaitingBonus>()

    // Fingerprinting is on only when both toggles return true; a null featureToggle makes the flag
    // false, and the submit effect then uses the fraud blackbox.
    val fingeprintAll = (model.featureToggle()?.getDeviceFingerprintEnable() == true && model.featureToggle()?.getDeviceFingerprintEnableCurrency() == true)
    val isHeaderBannerEnabled = model.featureToggle()?.getRegistrationHeaderBanner() == true

    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // The launcher callback compares this route with "login" before handling a deep link.
    val currentRoute = navBackStackEntry?.destination?.route

    var loginUserToken = remember { mutableStateOf("") }
    var isBannerImageFailed = remember { mutableStateOf(false) }

    // Handles the result of SignUpBonusActivity. Only RESULT_OK is acted on; the deep link flag
    // and the redirection extra are checked independently, so both can navigate home on the same
    // result.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val extras = data.extras
                // getBoolean returns false when the key is absent, so a missing flag skips deep
                // link handling.
                if (extras != null && extras.getBoolean("shouldHandleDeeplink") && currentRoute == "login") {
                    navController.navigate("home")
                    (context as MainActivity).setDeeplinkHandled(true)
                }
            }
            // A redirection value other than "home", or none at all, leaves navigation unchanged.
            when (data?.extras?.getString("redirection")) {
                "home" -> navController.navigate("home")
            }
        }
    }

    // Name, username and email share handleFieldValidationResult; mobile and password are handled
    // inline because mobile's error string takes format arguments and password's status uses
    // PopUpSheetAction.
    nameValidationResult?.let { (mode, message) ->
        handleFieldValidationResult(submitted, isSubmitClicked, mode, message, status1, error1)
    }

    usernameValidation?.let { (mode, message) ->
        isUserNameFocused.value = false
        handleFieldValidationResult(submitted, isSubmitClicked, mode, message, status2, error2)
    }

    emailValidation?.let { (mode, message) ->
        isEmailFocused.value = false
        handleFieldValidationResult(submitted, isSubmitClicked, mode, message, status4, error4)
    }

    mobileValidation?.let { (mode, message) ->
        status5.value = mode
        when (mode) {
            // Passing while a submit click is pending sets submitted and so starts player
            // creation.
            PopUpSheetMode.Hidden -> submitted.value = isSubmitClicked.value
            PopUpSheetMode.Expanded -> {
                if (message != null) {
                    error5.value = if (message == 0) "" else stringResource(
                        message,
                        countryState.value.minLength,
                        countryState.value.maxLength
                    )
                    // A failed mobile check cancels the pending submit, so the user must press the
                    // button again.
                    isSubmitClicked.value = false
                }
            }
            else -> {}
        }
    }

    passwordValidation?.let { (mode, message) ->
        status3.value = mode
        when (mode) {
            // As with the other fields, a pass during a pending submit click sets submitted and
            // starts player creation.
            PopUpSheetAction.Cancel -> submitted.value = isSubmitClicked.value
            PopUpSheetAction.Navigate -> {
                if (message != null) {
                    // A message id of 0 clears the error text without a resource lookup; a null id
                    // leaves both the text and the pending flag unchanged.
                    error3.value = if (message == 0) "" else stringResource(message)
                    isSubmitClicked.value = false
                }
            }
            else -> {}
        }
    }

    //Create player
    playerCreationResponse?.let { result ->
        when (result) {
            is UiState.Loading -> {
                // Keyed on Unit, each effect in these branches runs once when its branch enters
                // composition and runs again only if the state leaves that branch and later
                // returns to it.
                LaunchedEffect(Unit) {
                    isLoading.value = true
                    isValid.value = false
                }
            }

            is UiState.Success -> {
                LaunchedEffect(Unit) {
                    // loginUserToken was set by the submit effect before createPlayer was called,
                    // so auto login reuses the same fingerprint or blackbox value that was sent
                    // with the request.
                    model.autoLogin(username.value, password.value, loginUserToken.value, model.apiBaseUrl)
                }
            }

            is UiState.Error -> {
                // The resource lookup happens in composition because stringResource is composable;
                // the effect then resets the submit flags so the form can be resubmitted,
                // re-enables the button and shows the snackbar.
                val errorString = result.messageResId?.let { stringResource(it) } ?: ""
                LaunchedEffect(Unit) {
                    // Clearing submitted removes the create-player effect from composition, so a
                    // later submit brings in a fresh one that runs again.
                    submitted.value = false
                    isSubmitClicked.value = false
                    isLoading.value = false
                    isValid.value = true
                    snackBarmagstring.value = errorString
                    isShowSnackBar.value = true
                }
            }

            else -> {}
        }
    }

    //Login
    loginResponse?.let { result ->
        when (result) {
            is UiState.Loading -> {}

            is UiState.Success -> {
                LaunchedEffect(Unit) {
                    // Login success moves on to the player details, whose result arrives in
                    // accountProfile; isLoading stays true from player creation until that result
                    // comes back.
                    model.loadPlayerDetails()
                }
            }

            is UiState.Error -> {
                // Unlike the creation error, submitted and isSubmitClicked are left unchanged
                // here; only loading and button state are restored and the snackbar shows the
                // message.
                val errorString = result.messageResId?.let { stringResource(it) } ?: ""
                LaunchedEffect(Unit) {
                    isLoading.value = false
                    isValid.value = true
                    snackBarmagstring.value = errorString
                    isShowSnackBar.value = true
                }
            }

            else -> {}
        }
    }

    //AccountProfile
    accountProfile?.let { result ->
        when (result) {
            is UiState.Loading -> {}

            is UiState.Success -> {
                LaunchedEffect(Unit) {
                    // The tags are built from stored profile, loyalty and session data with fixed
                    // PlayerFinances values, not from result.data.
                    AirshipTagTracker.updateAirshipTags(
                        model.getAccountProfile(), model.getLoyalty(),
                        PlayerFinances(0.0, 0), model.getStoredSessionId(), model.featureToggle()?.getDedicatedPortalId()
                    )
                    // Both analytics SDKs identify the user by the username from the loaded
                    // profile.
                    firebaseAnalytics.setUserId(result.data.username)
                    appsFlyer.setCustomerUserId(result.data.username)

                    AppsFlyerTracker.logCompleteRegistration(context as MainActivity, result.data)
                    AnalyticsEvents.logCompleteRegistration(firebaseAnalytics, result.data)
                    isValid.value = true
                    isLoading.value = false
                    // Requesting promotions starts the bonus chain: the first non-loading
                    // promotions state triggers the waiting bonus lookup.
                    model.getPlayerPromotionsList()
                }
            }

            is UiState.Error -> {
                val errorString = result.messageResId?.let { stringResource(it) } ?: ""
                LaunchedEffect(Unit) {
                    isLoading.value = false
                    isValid.value = true
                    snackBarmagstring.value = errorString
                    isShowSnackBar.value = true
                }
            }

            else -> {}
        }
    }

    //Player promotions
    if (accountBalance != null) {
        if (accountBalance !is UiState.Loading) {
            // Keyed on the state object, so each new non-loading promotions value, success or
            // error alike, repeats the waiting bonus lookup.
            LaunchedEffect(accountBalance) {
                model.getWaitingBonusesFromCT()
            }
        }
    }

    if (waitingbonuses != null) {
        when (waitingbonuses) {
            is UiState.Loading -> {}

            is UiState.Success -> {
                val data = waitingbonuses.data
                // Fewer than two waiting bonuses, including a null list, skips the bonus screens
                // and loads the welcome message. For example, one entry loads the welcome message,
                // while two entries fill waitingBonusList and query the CMS.
                if (data.waitingBonuses == null || data.waitingBonuses.size < 2) {
                    LaunchedEffect(Unit) {
                        model.loadWelcomeMessage(selectedCurrency.value)
                    }
                } else {
                    data.waitingBonuses?.let { waitingBonusList.addAll(it) }
                    // Keyed on the result object, so a new waiting bonus result repeats the CMS
                    // query.
                    LaunchedEffect(waitingbonuses) {
                        model.getWaitingBonusesFromCMS()
                    }
                }
            }

            is UiState.Error -> {
                // A waiting bonus error still opens the sign-up bonus activity; the flag is set in
                // composition before the effect runs, so later compositions skip this launch.
                if (isNavigation.value.not()) {
                    isNavigation.value = true
                    LaunchedEffect(Unit) {
                        val intentSignUPBONUS =
                            Intent(context as MainActivity, SignUpBonusActivity::class.java)
                        val bundle = Bundle()
                        // All three launches pass the same calledFrom extra in a fresh Bundle.
                        bundle.putInt("calledFrom", 1000)
                        intentSignUPBONUS.putExtras(bundle)
                        // The activity's result comes back through the launcher callback near the
                        // top of the screen.
                        launcher.launch(intentSignUPBONUS)
                    }
                }
            }

            else -> {}
        }
    }

    if (signupbonuses != null) {
        when (signupbonuses) {
            is UiState.Loading -> {}

            is UiState.Success -> {
                val data = signupbonuses.data
                // Uses the same threshold as the waiting bonuses: fewer than two sign-up bonuses,
                // or a null list, goes to the welcome message.
                if (data.bonus == null || data.bonus.size < 2) {
                    LaunchedEffect(Unit) {
                        model.loadWelcomeMessage(selectedCurrency.value)
                    }
                } else {
                    // Keeps the sign-up bonuses whose id matches some waiting bonus's
                    // bonusIncentiveId, comparing their string forms, and then drops repeated ids.
                    // For example, bonus ids 3, 5, 5 checked against incentive ids 5 and 9 leave
                    // one bonus with id 5.
                    val filterList = data.bonus?.filter { bonus ->
                        waitingBonusList.any { waitingBonus ->
                            waitingBonus.bonusIncentiveId.toString() == bonus.id.toString()
                        }
                    }?.distinctBy { it.id }

                    // No overlap with the waiting bonuses means there is no bonus to offer, so the
                    // welcome message is loaded instead of opening the bonus activity.
                    if (filterList != null && filterList.isEmpty()) {
                        LaunchedEffect(Unit) {
                            model.loadWelcomeMessage(selectedCurrency.value)
                        }
                    } else {
                        if (isNavigation.value.not()) {
                            isNavigation.value = true
                            LaunchedEffect(Unit) {
                                val intentSignUPBONUS =
                                    Intent(context as MainActivity, SignUpBonusActivity::class.java)
                                val bundle = Bundle()
                                bundle.putInt("calledFrom", 1000)
                                intentSignUPBONUS.putExtras(bundle)
                                launcher.launch(intentSignUPBONUS)
                            }
                        }
                    }
                }
            }

            is UiState.Error -> {
                // The error code is compared as a string: "400" falls back to the welcome message,
                // and any other code, null included, opens the bonus activity.
                when (signupbonuses.errorCode) {
                    "400" -> {
                        LaunchedEffect(Unit) {
                            model.loadWelcomeMessage(selectedCurrency.value)
                        }
                    }

                    else -> {
                        if (isNavigation.value.not()) {
                            isNavigation.value = true
                            LaunchedEffect(Unit) {
                                val intentSignUPBONUS =
                                    Intent(context as MainActivity, SignUpBonusActivity::class.java)
                                val bundle = Bundle()
                                bundle.putInt("calledFrom", 1000)
                                intentSignUPBONUS.putExtras(bundle)
                                launcher.launch(intentSignUPBONUS)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    if (welcomeMessageResponse != null) {
        // Keyed on the response, so each new welcome message state navigates once; any state other
        // than Success, Loading included, takes the route that carries only the username.
        LaunchedEffect(welcomeMessageResponse) {
        if (welcomeMessageResponse is UiState.Success) {
            // The JSON is URL-encoded, then each % is escaped again as %25, so one decoding of the
            // route argument still yields the URLEncoder output. For example, a space becomes +,
            // and a { becomes %7B and then %257B.
            val encodedJson = URLEncoder.encode(
                Json.encodeToString<WelcomeMessageMain?>(welcomeMessageResponse.data),
                "UTF-8"
            )

            val replace2 = encodedJson.replace("%", "%25")
            navController.navigate("registrationsuccess/" + username.value + "/" + replace2)
        } else {
            // Replacing the placeholder gives registrationsuccess/ followed by the username, with
            // no JSON segment.
            navController.navigate("registrationsuccess/{username}".replace("{username}", username.value))
        }
        }
    }

    // The form is valid when every field passed validation, or when four passed and all fields are filled in
    isValid.value = (listOf(
        (status1.value == PopUpSheetMode.Hidden),
        (status2.value == PopUpSheetMode.Hidden),
        (status3.value == PopUpSheetAction.Cancel),
        (status4.value == PopUpSheetMode.Hidden),
        (status5.value == PopUpSheetMode.Hidden)
    ).all { it } || (listOf(
        (status1.value == PopUpSheetMode.Hidden),
        (status2.value == PopUpSheetMode.Hidden),
        (status3.value == PopUpSheetAction.Cancel),
        (status4.value == PopUpSheetMode.Hidden),
        (status5.value == PopUpSheetMode.Hidden)
    ).count { it } == 4 && listOf(
        name.value.isNotEmpty(),
        username.value.isNotEmpty(),
        password.value.isNotEmpty(),
        email.value.isNotEmpty(),
        mobile.value.isNotEmpty()
    ).all { it })) && !isLoading.value

    // A worked case of the expression above: name, username, password and email have passed, and
    // mobile is still Compact with digits entered. That is four passes with every field filled, so
    // the button is enabled. Pressing it validates mobile, and a pass sets submitted, which brings
    // in this block.
    if (submitted.value) {
        LaunchedEffect(Unit) {
            // The tracking source uses fixed channel values and carries apiBaseUrl in its custom
            // fields.
            val customFields = CustomFields(model.apiBaseUrl)
            val trackingSource = TrackingSource(
                marketingChannel = "Direct",
                marketingSource = "Untracked",
                campaignName = "n/a",
                btag = "n/a",
                couponName = "n/a",
                customFields = customFields
            )

            // MainActivity supplies both the registration fingerprint and the fraud blackbox used
            // below.
            val activity = context as MainActivity

            // Refresh the stored device fingerprint when it is missing or outdated
            loginUserToken.value = if (fingeprintAll) {
                // The stored value for this username goes to Utils.isPastDate. When that call
                // reports it as past, a new fingerprint is fetched; otherwise the stored user
                // detail is reused as the token.
                val fingerprintDate = model.getLoggedInUserToken(username.value)
                val currentDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
                if (Utils.isPastDate(fingerprintDate)) {
                    val fingerprintData = activity.getRegisterFingerPrint()
                    // Both parts of the pair must be non-empty for it to be stored: first is saved
                    // as visitorId and second as requestId, along with today's date in yyyy-MM-dd
                    // form.
                    if (!fingerprintData?.first.isNullOrEmpty() && !fingerprintData?.second.isNullOrEmpty()) {
                        // Inserts a LoggedInUser row for a username not seen before; otherwise
                        // updates the existing row's ids and first login date.
                        if (!model.hasLoggedInUser(username.value)) {
                            model.insertUserToLoggedInUser(
                                LoggedInUser(
                                    username = username.value,
                                    mfaPromptDisplay = true,
                                    requestId = fingerprintData?.second.toString(),
                                    visitorId = fingerprintData?.first.toString(),
                                    fingerprintFirstLoginDate = currentDate
                                )
                            )
                        } else {
                            model.updateVisitorAndRequestIdFirstLoginDate(
                                username.value,
                                fingerprintData?.first.toString(),
                                fingerprintData?.second.toString(),
                                currentDate
                            )
                        }
                        // The request id from the fingerprint becomes the device fingerprint sent
                        // with the request and later with auto login.
                        fingerprintData?.second ?: activity.getFraudBlackbox()
                    } else {
                        // An incomplete fingerprint falls back to the fraud blackbox, as does a
                        // disabled fingerprint toggle below.
                        activity.getFraudBlackbox()
                    }
                } else {
                    model.getStoredUserDetail(username.value)
                }
            } else {
                activity.getFraudBlackbox()
            }

            // Only name, email, mobile, username, password and the device fingerprint come from
            // the form; the other fields are fixed values, and currency is fixed rather than read
            // from selectedCurrency. The mobile number is the phone code joined to the entered
            // digits with no separator, so phone code 86 and digits 12345 give 8612345.
            val requestBody = CreatePlayerRequestBody(
                firstName = name.value,
                lastName = "\u200B",
                dateOfBirth = "1900-01-01",
                email = email.value,
                mobile = countryState.value.phoneCode + mobile.value,
                countryCode = "CN",
                username = username.value,
                password = password.value,
                currency = "CNY",
                locale = "zh-CN",
                portalId = "8",
                deviceFingerprint = loginUserToken.value,
                trackingSource = trackingSource
            )

            // The result arrives in playerCreationState and drives the create-player block above.
            model.createPlayer(requestBody)
        }
    }

    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    // The effect restarts whenever scrolling starts or stops, and focus is cleared only when a
    // scroll begins.
    LaunchedEffect(scrollState.isScrollInProgress) {
        if (scrollState.isScrollInProgress) {
            focusManager.clearFocus()
        }
    }

    // Runs again each time the toggle changes, and requests the banner only when it is enabled.
    LaunchedEffect(isHeaderBannerEnabled) {
        if (isHeaderBannerEnabled) {
            model.loadHeaderBanner()
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = AppColors.color01)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null // Disable ripple effect
        ) {
            // Clear focus when clicking outside
            focusManager.clearFocus()
        }
    ) {

        // The whole form scrolls as one column, using the same scroll state that the focus effect
        // watches.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {

            TopAppBar(
                modifier = Modifier.height(56.dp),
                backgroundColor = AppColors.color14,
                elevation = 0.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_left_white),
                        contentDescription = "icon left white",
                        modifier = Modifier
                            .size(12.dp)
                            .clickable {
                                // Both the back arrow and the login link leave the screen with
                                // navigateUp.
                                navController.navigateUp()
                            },
                        alignment = Alignment.Center
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(id = R.string.registration_title_label),
                        modifier = Modifier.fillMaxSize(),
                        color = AppColors.color06,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier.background(AppColors.color06)) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            stringResource(id = R.string.registration_signup_label),
                            modifier = Modifier.weight(1f),
                            color = AppColors.color03,
                            fontSize = 12.sp, fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            stringResource(id = R.string.registration_already_have_label),
                            color = AppColors.color03,
                            fontSize = 12.sp
                        )
                        Spacer(Modifier.width(2.dp))
                        Text(
                            stringResource(id = R.string.login),
                            modifier = Modifier.clickable {

                                navController.navigateUp()
                            },
                            color = AppColors.color14,
                            fontSize = 12.sp, fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    // Nothing is drawn here while the toggle is off or before any response has
                    // arrived; a success draws the banner, and any other state draws an empty
                    // card.
                    if (isHeaderBannerEnabled) {
                        if (headerBannerResponse != null) {
                            if (headerBannerResponse is UiState.Success) {
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(
                                            RoundedCornerShape(4.dp),
                                        )
                                        .background(
                                            if (isBannerImageFailed.value) AppColors.color03 else AppColors.color06
                                        )
                                ) {
                                    // textRef is the only reference tied to the parent's top and
                                    // start; the image and the fallback icon are aligned to the
                                    // text column's top and bottom, so the text decides the banner
                                    // height.
                                    val (imageRef, invalidIconRef, textRef) = createRefs()
                                    if (isBannerImageFailed.value) {
                                        // After an image load error this icon replaces the image,
                                        // and the container background switches color.
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_invalid_banner),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .constrainAs(invalidIconRef) {
                                                    top.linkTo(textRef.top)
                                                    bottom.linkTo(textRef.bottom)
                                                    end.linkTo(parent.end)
                                                }
                                                .padding(end = 28.dp),
                                            contentScale = ContentScale.Inside
                                        )
                                    } else {
                                        // onError sets isBannerImageFailed, which recomposes this
                                        // block with the fallback icon in place of the image.
                                        AsyncImage(
                                            model = model.apiBaseUrl + headerBannerResponse.data?.headerBanner?.backgroundImage,
                                            contentDescription = null,
                                            modifier = Modifier.constrainAs(imageRef) {
                                                top.linkTo(textRef.top)
                                                bottom.linkTo(textRef.bottom)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                // With fillToConstraints the image spans exactly
                                                // from the text column's top to its bottom and
                                                // across the full width.
                                                width = Dimension.fillToConstraints
                                                height = Dimension.fillToConstraints
                                            },
                                            onError = { isBannerImageFailed.value = true },
                                            contentScale = ContentScale.FillBounds
                                        )
                                    }

                                    // Switch to the smaller text styles when a banner text wraps
                                    val textMeasurer = rememberTextMeasurer()
                                    // The measured strings are the same ones the two Text
                                    // composables below display.
                                    val mainText = headerBannerResponse.data?.headerBanner?.mainText ?: ""
                                    val subtext = headerBannerResponse.data?.headerBanner?.subtext ?: ""
                                    // 120dp matches the end padding on both banner texts, and the
                                    // two 24dp terms are the outer and text column horizontal
                                    // paddings. For example, a 360dp-wide screen gives 192dp for
                                    // measuring.
                                    val maxTextWidth = with(LocalDensity.current) {
                                        (LocalConfiguration.current.screenWidthDp.dp - 24.dp - 24.dp - 120.dp).toPx()
                                    }
                                    val titleStyle = AppTypography.headerBannerTitle
                                    val titleMultilineStyle = AppTypography.headerBannerTitleMultiline
                                    val subtitleStyle = AppTypography.headerBannerSubtitle
                                    val subtitleMultilineStyle = AppTypography.headerBannerSubtitleMultiline
                                    // Truncates to whole pixels; for example, 192dp at density
                                    // 2.625 gives 504 px.
                                    val maxWidthPx = maxTextWidth.toInt()
                                    // Both texts are measured with the single-line styles at the
                                    // shared width, and more than one line selects the multiline
                                    // style. For example, a title that wraps to two lines at that
                                    // width is drawn with headerBannerTitleMultiline.
                                    val mainTextLayout = textMeasurer.measure(
                                        text = mainText,
                                        style = titleStyle,
                                        maxLines = 2,
                                        constraints = Constraints(maxWidth = maxWidthPx)
                                    )
                                    val subtextLayout = textMeasurer.measure(
                                        text = subtext,
                                        style = subtitleStyle,
                                        maxLines = 2,
                                        constraints = Constraints(maxWidth = maxWidthPx)
                                    )
                                    val mainTextStyle = if (mainTextLayout.lineCount > 1) titleMultilineStyle else titleStyle
                                    val subtextStyle = if (subtextLayout.lineCount > 1) subtitleMultilineStyle else subtitleStyle

                                    Column(
                                        modifier = Modifier
                                            .constrainAs(textRef) {
                                                top.linkTo(parent.top)
                                                start.linkTo(parent.start)
                                            }
                                            .padding(horizontal = 12.dp, vertical = 16.dp)
                                    ) {
                                        // maxLines 2 with an ellipsis matches the measurement, so
                                        // longer text is cut off rather than changing style again.
                                        Text(
                                            text = headerBannerResponse.data?.headerBanner?.mainText ?: "",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(end = 120.dp),
                                            color = AppColors.color05,
                                            textAlign = TextAlign.Start,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                            style = mainTextStyle
                                        )

                                        Text(
                                            text = headerBannerResponse.data?.headerBanner?.subtext ?: "",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(end = 120.dp),
                                            color = AppColors.color06,
                                            textAlign = TextAlign.Start,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                            style = subtextStyle
                                        )
                                    }
                                }
                            } else {
                                // Placeholder for any non-success banner state, such as loading or
                                // an error.
                                Card(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .fillMaxWidth(),
                                    backgroundColor = AppColors.color01,
                                ) {
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.registration_one_account_label),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.color08,
                        fontSize = 10.sp
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            Spacer(modifier = Modifier.height(2.dp))

            Box(modifier = Modifier.background(AppColors.color06)) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                ) {

                    Spacer(modifier = Modifier.height(16.dp))

                    // Each editable field follows the same pattern: typing resets the view model's
                    // validation for that field and cancels a pending submit, and losing focus
                    // validates the current value.
                    CommonMansionBasicTextField(
                        label = stringResource(R.string.registration_name),
                        onValueChange = { text ->
                            model.resetNameValidation()
                            isSubmitClicked.value = false
                            name.value = text
                        },
                        onFocusLost = {
                            model.validateName(name.value)
                        },
                        status = status1.value.toFieldStatus(),
                        errorText = error1.value,
                        contentDescription = "fragment_registration_textview_name"
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // On focus loss the username is checked together with the password when one is
                    // already entered, and on its own otherwise.
                    CommonMansionBasicTextField(
                        label = stringResource(R.string.registration_username),
                        onValueChange = { text ->
                            model.resetUsernameValidation()
                            isSubmitClicked.value = false
                            username.value = text
                        },
                        onFocusLost = {
                            isUserNameFocused.value = true
                            if (password.value.isNotEmpty()) {
                                model.submitUsername(username.value, password.value)
                            } else {
                                model.checkUsername(username.value)
                            }
                        },
                        status = status2.value.toFieldStatus(),
                        infoText = stringResource(R.string.registration_username_watermark),
                        helperText = stringResource(R.string.registration_help_icon_message),
                        errorText = error2.value,
                        isSelected = isUserNameFocused.value,
                        showHelper = true,
                        contentDescription = "fragment_registration_textview_username"
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // isCloseFocus resets and re-validates the password, passing the current
                    // username along with it.
                    CommonMansionPasswordBasicTextField(
                        label = stringResource(R.string.registration_password),
                        onValueChange = { text ->
                            model.resetPasswordValidation()
                            isSubmitClicked.value = false
                            password.value = text
                        },
                        isCloseFocus = {
                            model.resetPasswordValidation()
                            model.validatePassword(username.value, password.value)
                        },
                        actionIconVisibility = status3.value,
                        supportHintText = error3.value,
                        contentDesc = "fragment_registration_textview_password"
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // isEmailFocused drives the selection highlight only until an email result is
                    // present in a composition.
                    CommonMansionBasicTextField(
                        label = stringResource(R.string.registration_email),
                        onValueChange = { text ->
                            model.resetEmailValidation()
                            isSubmitClicked.value = false
                            email.value = text
                        },
                        onFocusLost = {
                            isEmailFocused.value = true
                            model.checkEmail(email.value)
                        },
                        status = status4.value.toFieldStatus(),
                        errorText = error4.value,
                        isSelected = isEmailFocused.value,
                        contentDescription = "fragment_registration_textview_email"
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The mobile field reports its country info and number to three callbacks, and
                    // each one stores the country info in countryState before any validation.
                    CommonMansionMobileNumberTextField(
                        onFocusLost = { currency1, mobile1 ->
                            countryState.value = currency1
                            model.validateMobile(
                                mobile1,
                                CountryPhoneInfo(
                                    countryName = currency1.countryName,
                                    phoneCode = currency1.phoneCode,
                                    minLength = currency1.minLength,
                                    maxLength = currency1.maxLength
                                )
                            )
                        },
                        onCountrySelected = { currency1, mobile1 ->
                            model.resetMobileValidation()
                            countryState.value = currency1
                            if (mobile1.isNotEmpty()) {
                                // Changing country revalidates only when a number has already been
                                // entered.
                                model.validateMobile(
                                    mobile1,
                                    CountryPhoneInfo(
                                        countryName = currency1.countryName,
                                        phoneCode = currency1.phoneCode,
                                        minLength = currency1.minLength,
                                        maxLength = currency1.maxLength
                                    )
                                )
                            }
                        },
                        onPhoneChanged = { currency1, mobile1 ->
                            model.resetMobileValidation()
                            isSubmitClicked.value = false
                            countryState.value = currency1
                            mobile.value = mobile1
                            if (mobile.value.length > currency1.maxLength.toInt()) {
                                // While typing, validation runs only once the number is longer
                                // than the country's maxLength; for example, with maxLength 11 the
                                // twelfth digit triggers the check, and shorter input just resets
                                // it. Otherwise full validation waits for focus loss or the submit
                                // button.
                                model.validateMobile(
                                    mobile.value,
                                    CountryPhoneInfo(
                                        countryName = currency1.countryName,
                                        phoneCode = currency1.phoneCode,
                                        minLength = currency1.minLength,
                                        maxLength = currency1.maxLength
                                    )
                                )
                            } else {
                                model.resetMobileValidation()
                            }
                        },
                        sheetMode = status5.value,
                        errorText = error5.value
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Display only: the field is locked and shows selectedCurrency.
                    CommonMansionBasicTextField(
                        label = stringResource(R.string.registration_preferred_currency),
                        textState = selectedCurrency,
                        onValueChange = { text ->
                            currency.value = text
                        },
                        status = FieldStatus.Locked,
                        trailingContent = {}
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        // Each link is a span tagged URL whose annotation is the resolved address;
                        // the terms and privacy addresses come from string resources formatted
                        // with apiBaseUrl and the current language.
                        val annotatedString = buildAnnotatedString {
                            val termsUrl = stringResource(
                                R.string.terms_of_use_url,
                                model.apiBaseUrl,
                                model.getLanguage()
                            )
                            append(stringResource(id = R.string.registration_terms_and_policy_intro_text))
                            pushStringAnnotation(tag = "URL", annotation = termsUrl)
                            withStyle(style = AppTypography.linkSpanStyle) {
                                append(stringResource(id = R.string.registration_terms_of_use_text))
                            }
                            pop()
                            val privacyUrl = stringResource(
                                R.string.privacy_policy_url,
                                model.apiBaseUrl,
                                model.getLanguage()
                            )
                            append(stringResource(id = R.string.and))
                            pushStringAnnotation(tag = "URL", annotation = privacyUrl)
                            withStyle(style = AppTypography.linkSpanStyle) {
                                append(stringResource(id = R.string.registration_privacy_policy_text))
                            }
                            pop()
                        }

                        // A tap looks up a URL annotation at the tapped character offset; taps on
                        // the plain text find none and do nothing.
                        ClickableText(
                            text = annotatedString,
                            modifier = Modifier.weight(1f),
                            style = AppTypography.termsTextStyle,
                            onClick = { offset ->
                                annotatedString.getStringAnnotations("URL", offset, offset)
                                    .firstOrNull()?.let { annotation ->
                                        ExternalLinks.openUrl(context, annotation.item)
                                    }
                            }
                        )


                        Spacer(modifier = Modifier.width(16.dp))

                        // The fixed size keeps the button's dimensions constant while its text is
                        // replaced by the progress indicator.
                        MansionDarkButton(
                            modifier = Modifier
                                .requiredWidth(104.dp)
                                .requiredHeight(48.dp),
                            onActionButtonClick = {
                                keyboardController?.hide()
                                isSubmitClicked.value = true
                                // Validate the first field that has not passed yet, otherwise submit
                                if (status2.value != PopUpSheetMode.Hidden) {
                                    // Username is checked before name, which differs from the
                                    // on-screen order. Each click validates just one field, and
                                    // that result decides whether the pending submit goes ahead.
                                    model.checkUsername(username.value)
                                } else if (status1.value != PopUpSheetMode.Hidden) {
                                    model.validateName(name.value)
                                } else if (status3.value != PopUpSheetAction.Cancel) {
                                    model.validatePassword(username.value, password.value)
                                } else if (status4.value != PopUpSheetMode.Hidden) {
                                    model.checkEmail(email.value)
                                } else if (status5.value != PopUpSheetMode.Hidden) {
                                    model.validateMobile(
                                        mobile.value,
                                        CountryPhoneInfo(
                                            countryName = countryState.value.countryName,
                                            phoneCode = countryState.value.phoneCode,
                                            minLength = countryState.value.minLength,
                                            maxLength = countryState.value.maxLength
                                        )
                                    )
                                } else {
                                    // Every field has already passed, so creation starts at once.
                                    submitted.value = true
                                }
                            },
                            enabled = isValid.value,
                            showProgress = isLoading.value,
                            buttonText = if (isLoading.value) "" else stringResource(R.string.registration_complete_registration)
                        )


                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }
            }

            Spacer(modifier = Modifier.height(40.dp))
        }

        // This box overlays the scrolling content and pins the snackbar to the bottom.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A timeout or the action button hides it, and the message text stays until the next
            // error overwrites it.
            MansionSnackBarQuickDeposit(
                visible = isShowSnackBar.value,
                message = snackBarmagstring.value,
                type = SnackBarType.Error,
                onTimeout = { isShowSnackBar.value = false },
                onActionButtonClick = { isShowSnackBar.value = false }
            )
        }
    }

}

// Applies a field validation result to the sheet mode and the error message state.
@Composable
fun handleFieldValidationResult(
    isErrorVisible: MutableState<Boolean>,
    isPending: MutableState<Boolean>,
    mode: PopUpSheetMode,
    messageResId: Int?,
    modeState: MutableState<PopUpSheetMode>,
    errorMessage: MutableState<String>
) {
    // Runs during composition each time a result is present; the mode is written first, so the
    // field's status follows the result even when no message comes with it.
    modeState.value = mode
    when (mode) {
        PopUpSheetMode.Hidden -> {
            // On a pass the first flag takes the pending flag's value; the screen passes submitted
            // and isSubmitClicked, so a pass during a pending submit starts player creation.
            isErrorVisible.value = isPending.value
        }
        PopUpSheetMode.Expanded -> {
            // A null message id leaves both the error text and the pending flag unchanged, while
            // id 0 clears the text without a resource lookup.
            messageResId?.let {
                errorMessage.value = if (it == 0) "" else stringResource(it)
                isPending.value = false
            }
        }
        else -> {}
    }
}

/**
 * Returns the state's current value; when called during composition, the read is tracked the same
 * as reading value directly.
 */
fun readValidation(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

/**
 * Same read, for a sheet mode and message pair.
 */
fun readValidationState(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

/**
 * Reads a pair whose status is a PopUpSheetAction, the type the password field uses.
 */
fun readFieldKind(state: State<Pair<PopUpSheetAction, Int>>): Pair<PopUpSheetAction, Int> = state.value

/**
 * Same read, for a sheet mode and message pair.
 */
fun readValidationResult(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

/**
 * Same read, for a sheet mode and message pair.
 */
fun readValidationOutcome(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

/**
 * Returns the current UiState of a request that has no payload.
 */
fun readUnitResult(state: State<UiState<Unit>>) : UiState<Unit> = state.value

/**
 * Returns the current UiState of a request that yields a String.
 */
fun readStringResult(state: State<UiState<String>>): UiState<String> = state.value

/**
 * Returns the current UiState of an account profile request.
 */
fun readAccountProfileResult(state: State<UiState<AccountProfile>>): UiState<AccountProfile> = state.value

/**
 * Returns the current back stack entry, which is null when none is present.
 */
fun readBackStackEntry(state: State<NavBackStackEntry?>) : NavBackStackEntry? = state.value
