/*
 * Shows a logout confirmation sheet with a drag-handle bar, a title, a divider, and Cancel and
 * Logout buttons laid out in a ConstraintLayout. Tapping Logout calls model.logout(). The sheet
 * then follows model.logoutState, consuming each emitted event once. Loading events switch two
 * remembered flags that disable the Logout button and show its spinner. On success it clears
 * analytics user ids, resets the chat and login state on MainActivity, navigates to the "login"
 * route, dismisses the sheet and rewrites the saved user's stored prompt flags.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun LogoutBottomSheet(
    navController: NavController,
    model: LogoutViewModel = hiltViewModel(),
    onDismissBottomSheet: () -> Unit
) {
    val context = LocalContext.current
    // Enables the Logout button; it is set false only while a Loading event reports isLoading, so
    // the request cannot be sent twice.
    val buttonState = remember { mutableStateOf(true) }
    val showProgressBar = remember { mutableStateOf(false) }
    // observeAsState recomposes the sheet on each emission and yields null before the first one,
    // in which case the result handling below is skipped.
    val logoutState = model.logoutState.observeAsState().value
    // Both prompt flags are read during composition, so the Success branch works with the values
    // from the latest recomposition, not values re-read after logout.
    val isPrimaryButtonTapped = model.isPrimaryButtonTapped(model.getSavedUsername().toString())
    val isRemindMeLaterTapped = model.isRemindMeLaterTapped(model.getSavedUsername().toString())
    val colorPalette = ColorPalette

    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .background(colorPalette.color14)
    ) {
        // Five references are created, one for each constrained child, and the constraint blocks
        // below link the children through them.
        val (initialSpacer, logoutTxt, divider, loginLater, loginBtn) = createRefs()

        // The 80x2 dp bar is centred by linking both start and end to the parent, 8 dp below its
        // top.
        Spacer(modifier = Modifier
            .constrainAs(initialSpacer) {
                top.linkTo(parent.top, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .height(2.dp)
            .width(80.dp)
            .background(colorPalette.color10))

        val loginStr = stringResource(id = R.string.phrase_logout)
        Text(
            text = loginStr,
            modifier = Modifier
                .constrainAs(logoutTxt) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(initialSpacer.bottom, margin = 28.dp)
                    // fillToConstraints stretches the title between the parent's start and end, so
                    // TextAlign.Start has the full width to align within.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTypography.latoBold16,
        )

        Divider(
            color = colorPalette.color11,
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    top.linkTo(logoutTxt.bottom, margin = 32.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .height(1.dp)
        )



        /*Logout button*/
        MansionButton(
            modifier = Modifier
                .constrainAs(loginBtn) {
                    end.linkTo(parent.end, margin = 12.dp)
                    top.linkTo(divider.bottom, margin = 16.dp)
                    // The bottom link to the parent, with its 24 dp margin, sets where the sheet's
                    // content ends.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent

                }
                .height(48.dp)
                .width(76.dp),
            onActionButtonClick = {model.logout()},
            enabled = buttonState.value,
            showLoading = showProgressBar.value,
            buttonText = stringResource(id = R.string.logout))

        MansionTertiaryButton(
            modifier = Modifier
                .constrainAs(loginLater) {
                    // Cancel sits 8 dp to the start side of Logout and is centred on it vertically
                    // by linking both its top and bottom to Logout.
                    end.linkTo(loginBtn.start, margin = 8.dp)
                    top.linkTo(loginBtn.top)
                    bottom.linkTo(loginBtn.bottom)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(48.dp)
                .width(76.dp),
            onActionButtonClick = {onDismissBottomSheet()},
            enabled = true, isLoading = false, buttonText = stringResource(id = R.string.cancel))
    }

    logoutState?.let { event ->
        val result = event.consume()
        when (result) {
            is UiState.Success -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val appsFlyerLib = AppsFlyerLib.getInstance()
                // Both analytics SDKs have their user id set to an empty string before the
                // activity state is reset.
                firebaseAnalytics.setUserId("")
                appsFlyerLib.setCustomerUserId("");
                // The sheet must be hosted in MainActivity, because the context is cast to it
                // directly.
                val mainActivity: MainActivity = context as MainActivity
                mainActivity.showLiveChat()
                // A newly constructed RemChatStatus replaces the activity's chat status.
                val status = RemChatStatus()
                mainActivity.setChatStatus(status)
                mainActivity.setLoggedIn(false)
                mainActivity.setChatWidgetEnabled(false)
                navController.navigate("login")
                onDismissBottomSheet()
                // Reset the stored prompt flags of the saved user
                if (isPrimaryButtonTapped && !isRemindMeLaterTapped || !isPrimaryButtonTapped && !isRemindMeLaterTapped) {
                    // Runs whenever remind-me-later was not tapped, whatever the primary flag was.
                    // For example, primary=true with remind=false stores false for both flags.
                    model.updatePrimaryButtonTapped(model.getSavedUsername().toString(), false)
                    model.updateRemindMeLaterTapped(model.getSavedUsername().toString(), false)
                } else {
                    // Runs only when remind-me-later was tapped. For example, primary=true with
                    // remind=true stores primary=false and keeps remind=true.
                    model.updatePrimaryButtonTapped(model.getSavedUsername().toString(), false)
                    model.updateRemindMeLaterTapped(model.getSavedUsername().toString(), true)
                }
            }

            is UiState.Loading -> {
                // The same Loading type both starts and ends the busy state, so the button and
                // spinner follow its isLoading value.
                if (result.isLoading) {
                    buttonState.value = false
                    showProgressBar.value = true
                } else {
                    buttonState.value = true
                    showProgressBar.value = false
                }
            }

            null -> Unit

            else -> {
                // Any other UiState restores the Logout button and hides the spinner, so the user
                // can tap Logout again.
                buttonState.value = true
                showProgressBar.value = false
            }
        }
    }
}
