/*
 * Renders a screen where the user enters a registered email and asks for a password-reset message.
 * The screen reads two LiveData streams from the view model. validationState sets the field's
 * status, the error text and whether the send button is enabled. resultState switches between
 * loading, navigating away on success, and showing a snackbar on error. The email text field calls
 * validateEmail, and the button sends the latest typed email to forgotPassword. When the screen
 * leaves composition, the view model's reset() is called.
 */
package com.vellaria.cn.app.ui.forgotpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.ui.common.CommonMansionBasicTextField
import com.vellaria.cn.app.ui.common.FieldStatus
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionSnackBar

/**
 * navController is required, while model defaults to a Hilt-provided view model for the current
 * ViewModelStoreOwner, which under Navigation Compose is the back stack entry.
 */
@Composable
fun ForgotPasswordScreen(
    model: ForgotPasswordViewModel = hiltViewModel(),
    navController: NavController
) {
    // Hide keyboard
    val controller = LocalSoftwareKeyboardController.current
    // Used by the background tap handler to drop focus from the text field.
    val focusManager = LocalFocusManager.current
    // Stays null until the view model posts a value, and the null branch of the when below draws
    // nothing extra.
    val resultState by model.resultState.observeAsState()
    // The type is nullable, but it starts at Default and the text field falls back to Default if
    // it is ever null.
    var fieldStatus by remember {
        mutableStateOf<FieldStatus?>(FieldStatus.Default)
    }
    var message by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    // Starts disabled, so a send is possible only after some validation result with mode Hidden
    // has arrived.
    var isButtonEnabled by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var showSnackBarStatus by remember { mutableStateOf(false) }
    var messageResult by remember {
        mutableStateOf("")
    }
    val validationState by model.validationState.observeAsState()
    // Runs once per validation result. A DefaultStatus leaves the button enabled or disabled
    // as it was, and an ErrorState replaces the previous message.
    validationState?.let {
        // Resolved here rather than inside LaunchedEffect, because stringResource is composable
        // and cannot run in the effect's coroutine; a null or 0 resource id gives empty text.
        val resMessage = it.second?.let { resId -> if(resId != 0) stringResource(resId) else "" } ?: ""
        // Keyed on the validation value itself, so the block reruns only when a value unequal to
        // the previous key arrives, not on every recomposition.
        LaunchedEffect(it) {
        // Only Hidden maps to Success, and every other mode maps to Error; on Hidden the earlier
        // message string is left as it was and only the status changes.
        fieldStatus = if(it.first == PopUpSheetMode.Hidden) FieldStatus.Success else FieldStatus.Error
        if(it.first == PopUpSheetMode.Hidden) {
            isButtonEnabled = true
        } else if(it.first == PopUpSheetMode.Expanded) {
            isButtonEnabled = false
            message = resMessage
        }
        }
    }
    // Each branch has its own LaunchedEffect(Unit) call site, so an effect runs once each time
    // resultState enters that branch and is cancelled when the branch is left.
    when(resultState) {
        is UiState.Loading -> {
            LaunchedEffect(key1 = Unit, block = {
                isButtonEnabled = false
                isLoading = true
            })
        }
        is UiState.Success -> {
            // Re-enables the button and stops loading before navigating, so the screen is usable
            // again if the user comes back to it.
            LaunchedEffect(key1 = Unit, block = {
                isButtonEnabled = true
                isLoading = false
                navController.navigate("forgotpasswordsuccess")
            })
        }
        is UiState.Error -> {
            // A null messageResId falls back to R.string.error_generic, and the resource is read
            // before the effect for the same composable-only reason as above.
            val errorMessage = stringResource(
                id = (resultState as UiState.Error).messageResId ?: R.string.error_generic
            )
            // Marks the field as errored but does not change the inline message; the request's
            // error text goes to the snackbar through messageResult instead.
            LaunchedEffect(key1 = Unit, block = {
                isButtonEnabled = true
                isLoading = false
                fieldStatus = FieldStatus.Error
                messageResult = errorMessage
                showSnackBarStatus = true
            })
        }
        null -> {

        }
    }
    // The root box takes taps anywhere outside other clickables, with its own interaction source
    // and a null indication, so tapping the background clears focus without a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.color11)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
            ) {
                focusManager.clearFocus()
            },
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            TopAppBar(
                modifier = Modifier.height(56.dp),
                backgroundColor = ColorPalette.color28,
                contentPadding = PaddingValues(start = 12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back arrow pops the back stack, and its tap area is only the 12.dp
                    // image.
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_left_white),
                        contentDescription = "icon left white",
                        modifier = Modifier
                            .size(12.dp)
                            .clickable { navController.popBackStack() },
                        alignment = Alignment.Center,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.forgot_password),
                        color = ColorPalette.color14,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // This white block holds only the static title and description.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(color = ColorPalette.color14),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.forgot_password_title),
                        color = ColorPalette.color04,
                        style = AppTypography.latoBold12
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.forgot_password_description),
                        color = ColorPalette.color06,
                        fontSize = 10.sp
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            Spacer(Modifier.height(2.dp))
            // This block holds the input field and the send button.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(color = ColorPalette.color14),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(Modifier.height(16.dp))
                    // onValueChange validates only an empty value or one of 3+ characters, so
                    // typing "ab" skips validation and keeps the previous status and button state,
                    // while onFocusLost always validates.
                    CommonMansionBasicTextField(
                        stringResource(R.string.registered_email),
                        onValueChange = {
                            email = it
                            if(it.isEmpty() || it.length >= 3) {
                                model.validateEmail(it)
                            }
                        },
                        onFocusLost = {
                            email = it
                            model.validateEmail(it)
                        },
                        status = fieldStatus ?: FieldStatus.Default,
                        errorText = message,
                    )
                    Spacer(Modifier.height(32.dp))
                    // The unnamed second argument is the click handler, which hides the keyboard
                    // and then sends the current email; the button stays disabled while loading is
                    // true.
                    MansionButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .requiredHeight(48.dp)
                            .align(Alignment.End),
                        {
                            controller?.hide()
                            model.forgotPassword(email)
                        },
                        enabled = isButtonEnabled,
                        showLoading = isLoading,
                        buttonText = if(isLoading) stringResource(R.string.forgot_password_sending_email) else stringResource(R.string.send_to_email)
                    )
                    Spacer(Modifier.height(24.dp))
                }
            }
            // Placed last in the Column with fillMaxSize, it takes the leftover height, so the
            // snackbar sits at the bottom of the screen.
            Box(
                modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter
            ) {
                // Both timeout and close only hide the snackbar, while messageResult keeps its
                // text until the next error replaces it.
                MansionSnackBar(
                    visible = showSnackBarStatus,
                    title = messageResult,
                    event = PopUpSheetEvent.Show,
                    onTimeout = { showSnackBarStatus = false },
                    onCloseButtonClick = { showSnackBarStatus = false }
                )
            }
        }
    }

    // With the Unit key it registers once for the screen's lifetime, and reset() runs when the
    // screen leaves composition, including after the success navigation.
    DisposableEffect(Unit) {
        onDispose {
            model.reset()
        }
    }
}
