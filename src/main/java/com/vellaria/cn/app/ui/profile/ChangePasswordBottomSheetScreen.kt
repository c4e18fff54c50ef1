/*
 * Shows a bottom sheet that takes the current, new and confirmation passwords, checks each one
 * through ChangePasswordViewModel and then submits the change. Each field's edit callback resets
 * its status, and losing focus asks the model to validate it. The model's three validation
 * LiveData values come back with a status in first, which becomes the field's status, and a string
 * resource id in second, which becomes its supporting text. The submit button walks the fields in
 * order and calls changePassword only once all three statuses are Cancel. The change result drives
 * the loading flag, reports a message through onPasswordChanged and dismisses the sheet, and
 * disposal resets local state and the model's errors.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionPasswordTextField
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.profile.viewmodel.ChangePasswordViewModel

/**
 * onPasswordChanged is composable because it is invoked during composition with a resolved message
 * and a success flag; the default does nothing.
 */
@Composable
fun ChangePasswordBottomSheetScreen(
    model: ChangePasswordViewModel = hiltViewModel(),
    onDismissBottomSheet: () -> Unit,
    onPasswordChanged: @Composable (String, Boolean) -> Unit = {_, _ -> },
) {

    // Statuses for the old, new and confirm fields, in that order. Dismiss is the neutral value
    // after creation, edits and disposal. Navigate disables the button, and Cancel lets a submit
    // tap move past the field.
    var status1 by remember { mutableStateOf<PopUpSheetAction>(PopUpSheetAction.Dismiss) }
    var status2 by remember { mutableStateOf<PopUpSheetAction>(PopUpSheetAction.Dismiss) }
    var status3 by remember { mutableStateOf<PopUpSheetAction>(PopUpSheetAction.Dismiss) }

    // True while a change request runs; the final submit tap sets it and the change result updates
    // it.
    var isLoading by remember { mutableStateOf(false) }
    // Remembers whether a submit was pending when a field passed validation
    var isSubmitValidated by remember { mutableStateOf(false) }
    // Recomputed on every composition below, so any value written elsewhere is replaced.
    var isClickAllowed by remember { mutableStateOf(false) }
    var moveBackToHomeScreen by remember { mutableStateOf(false) }

    // Current text of the three fields, read by focus-loss validation and by the submit tap.
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }

    // Supporting texts under each field. They change only on a Navigate result with a non-null
    // code, so an edit resets the status but the last text stays until the model reports again.
    var error1 by remember { mutableStateOf("") }
    var error2 by remember { mutableStateOf("") }
    var error3 by remember { mutableStateOf("") }

    // Each emission carries a status in first and an optional string resource id in second.
    val oldPasswordResult by model.oldPasswordError.observeAsState()
    val newPasswordResult by model.newPasswordError.observeAsState()
    val confirmPasswordResult by model.confirmPasswordError.observeAsState()

    // Read during composition, so stringResource can resolve the message here before the sheet is
    // dismissed. A null result, before any request, changes nothing.
    model.changePasswordResult.observeAsState().value?.let {
       when(it){
        is UiState.Error-> {
            isLoading=false
            // When the error carries no resource id, the message is an empty string and the flag
            // is false.
            onPasswordChanged(it.messageResId?.let { msg -> stringResource(msg) } ?: "", false)
            onDismissBottomSheet()
        }
        is UiState.Loading-> {
            // Loading carries its own flag, so a Loading emission with false also ends the loading
            // state.
            isLoading= it.isLoading
        }
        is UiState.Success-> {
            isLoading=false
            onPasswordChanged(stringResource(R.string.password_change_successful), true)
            onDismissBottomSheet()
        }
        else-> {}
      }
    }

    // Copied to a local val so the null check smart-casts; a delegated property cannot be
    // smart-cast.
    val oldPasswordStatus = oldPasswordResult
    if (oldPasswordStatus!=null) {
        // The observed status is reapplied on every recomposition while the model's value is
        // non-null. A local reset alone would be overwritten, so the edit callback also asks the
        // model to clear its error.
        status1=oldPasswordStatus.first
        if(status1==PopUpSheetAction.Cancel)
            isSubmitValidated = moveBackToHomeScreen
        else if (status1==PopUpSheetAction.Navigate)
            if (oldPasswordStatus.second != null) {
                // Example: a second of 0 empties the text, and any other value is resolved as a
                // string resource. A null second leaves both the text and moveBackToHomeScreen
                // unchanged.
                error1 = if(oldPasswordStatus.second==0){""}else{ stringResource(oldPasswordStatus.second!!) }
                moveBackToHomeScreen=false
            }
    }

    // Same handling as the old password, applied to status2 and error2.
    val newPasswordStatus = newPasswordResult
    if (newPasswordStatus!=null) {
        status2=newPasswordStatus.first
        if(status2==PopUpSheetAction.Cancel)
            isSubmitValidated=moveBackToHomeScreen
        else if (status2==PopUpSheetAction.Navigate)
            if (newPasswordStatus.second != null) {
                error2 = if(newPasswordStatus.second==0){""}else{ stringResource(newPasswordStatus.second!!) }
                moveBackToHomeScreen=false
            }
    }

    // Same handling again, for status3 and error3.
    val confirmPasswordStatus = confirmPasswordResult
    if (confirmPasswordStatus!=null) {
        status3=confirmPasswordStatus.first
        if(status3==PopUpSheetAction.Cancel)
            isSubmitValidated=moveBackToHomeScreen
        else if (status3==PopUpSheetAction.Navigate)
            if (confirmPasswordStatus.second != null) {
                error3 = if(confirmPasswordStatus.second==0){""}else{ stringResource(confirmPasswordStatus.second!!) }
                moveBackToHomeScreen=false
            }
    }

    // Example: with all three fields filled and statuses Dismiss, Cancel, Cancel, the button is
    // enabled. A single Navigate in any field, or any empty field, disables it.
    isClickAllowed = status1 != PopUpSheetAction.Navigate && status2 != PopUpSheetAction.Navigate && status3 != PopUpSheetAction.Navigate &&
        oldPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmPassword.isNotEmpty()

    // Captured here so the background click lambda can clear focus.
    val focusManager = LocalFocusManager.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                focusManager.clearFocus()
            }
    ) {
        // Vertical chain: bar, title, fields, divider and button, each linked to the bottom of the
        // one above.
        val (upLine, titleText, changePasswordContainer, line, updatePasswordkButton) = createRefs()

        // Thin bar, 80dp by 2dp, placed 8dp from the top and centred by linking both sides to the
        // parent.
        Spacer(
            modifier = Modifier
                .constrainAs(upLine) {
                    top.linkTo(parent.top, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color10),
        )

        Text(
            text = stringResource(id = R.string.change_password),
            modifier = Modifier
                .constrainAs(titleText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(upLine.bottom, margin = 28.dp)
                // fillToConstraints spans the title across the parent's width so that
                // TextAlign.Start puts it against the 12dp padding.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTypography.latoBold16
        )

        Column(
            modifier = Modifier
                .constrainAs(changePasswordContainer) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(titleText.bottom, margin = 24.dp)
            }
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // An edit clears the model error, the local status and the pending submit before the
            // text is stored. Focus loss validates the stored text.
            MansionPasswordTextField(
                label = "旧密码",
                onValueChange = { password ->
                    model.clearOldPasswordError()
                    status1=PopUpSheetAction.Dismiss
                    moveBackToHomeScreen=false
                    oldPassword = password
                },
                onFocusLost = { model.validateOldPassword(oldPassword) },
                status = status1,
                supportingText = error1,
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Validation also receives the old password, so the model can compare the two.
            MansionPasswordTextField(
                label = stringResource(R.string.registration_error_password_cannot_be_same_with_username),
                onValueChange = { password ->
                    model.clearNewPasswordError()
                    status2=PopUpSheetAction.Dismiss
                    moveBackToHomeScreen=false
                    newPassword = password
                },
                onFocusLost = { model.validateNewPassword(newPassword, oldPassword) },
                status = status2,
                supportingText = error2,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // On focus loss, the confirmation is checked against the current new password.
            MansionPasswordTextField(
                label = stringResource(R.string.confirm_password),
                onValueChange = { confirmedPassword ->
                    model.clearConfirmPasswordError()
                    status3=PopUpSheetAction.Dismiss
                    moveBackToHomeScreen=false
                    confirmPassword = confirmedPassword
                },
                onFocusLost = {
                    model.validateConfirmPassword(confirmPassword, newPassword)
                },
                status = status3,
                supportingText = error3,
            )

        }

        // 1dp divider spanning the width, 32dp below the fields.
        Divider(
            modifier = Modifier
                .constrainAs(line) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(changePasswordContainer.bottom, margin = 32.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .height(1.dp),
            color = ColorPalette.color11,
        )

        // Button fixed at 104 by 48dp and pinned 12dp from the end. Its bottom link, 24dp above
        // the parent's bottom, ends the vertical chain.
        MansionButton(
            Modifier.constrainAs(updatePasswordkButton) {
                        end.linkTo(parent.end, margin = 12.dp)
                        top.linkTo(line.bottom, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }.height(48.dp).width(104.dp),
            {
                // The button starts the change request only once all three fields report Cancel.
                // Otherwise it re-validates the first field that doesn't, so one tap advances at
                // most one field.
                // Raised only by a submit tap. A Navigate result with an error code or any edit
                // clears it, which stops a pending submit from carrying on.
                moveBackToHomeScreen=true
                if(status1 != PopUpSheetAction.Cancel)
                    model.validateOldPassword(oldPassword)
                else if(status2 != PopUpSheetAction.Cancel)
                    model.validateNewPassword(newPassword,oldPassword)
                else if(status3 != PopUpSheetAction.Cancel)
                    model.validateConfirmPassword(confirmPassword,newPassword)
                else {
                    // Set before the request so the button shows loading at once, before the model
                    // emits any result.
                    isLoading=true
                    model.changePassword(oldPassword , newPassword)
                }
            },
            isClickAllowed,
            isLoading,
            stringResource(R.string.update_password)
            )
    }
    // Keyed on Unit, so it is set up once for the sheet's lifetime. On leaving composition it
    // resets the local fields and asks the model to clear its errors, because the model comes from
    // hiltViewModel's enclosing ViewModelStoreOwner and can outlive this sheet.
    DisposableEffect(Unit) {
        onDispose {
            isLoading = false
            oldPassword=""
            newPassword=""
            confirmPassword=""
            status1=PopUpSheetAction.Dismiss
            status2=PopUpSheetAction.Dismiss
            status3=PopUpSheetAction.Dismiss
            model.clearErrors()
        }
    }
}
