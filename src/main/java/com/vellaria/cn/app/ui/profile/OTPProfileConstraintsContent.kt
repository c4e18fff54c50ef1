/*
 * Builds the bottom bar of the OTP screen inside a ConstraintLayout: a 1 dp divider across the
 * top, then Cancel and Submit buttons under it. Submit is pinned to the parent's end and Cancel is
 * chained to Submit's left, so both hang from the divider. The MutableState holders belong to the
 * caller, and reading their values here makes the bar recompose when submission or OTP validity
 * changes.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel

@Composable
fun ConstraintLayoutScope.OTPProfileConstraintsContent(
    isSubmitting: MutableState<Boolean>,
    otpFlag: MutableState<Boolean>,
    onCancel: () -> Unit,
    submitRequested: MutableState<Boolean>,
    usePlayerToken: Boolean,
    viewModel: OTPProfileViewModel,
    otpText: MutableState<String>,
) {
    val (divider, cancel, ok) = createRefs()
    val dividerColor = ColorPalette.palette.color11
    Divider(
        modifier =
            Modifier
                .constrainAs(divider, OTPFillWidthConstraints)
                .height(1.dp),
        color = dividerColor,
    )
    val cancelModifier =
        Modifier
            .constrainAs(cancel, remember(ok, divider) { OTPButtonConstraints(ok, divider) })
            .height(48.dp)
    val cancelLabel = stringResource(R.string.cancel)
    MansionTertiaryButton(
        modifier = cancelModifier,
        onActionButtonClick = onCancel,
        enabled = true,
        isLoading = false,
        buttonText = cancelLabel,
    )
    val okModifier =
        Modifier
            .constrainAs(ok, remember(divider) { OTPRightAlignedConstraints(divider) })
            .height(48.dp)
    // Enablement reads only otpFlag, not isSubmitting, so Submit stays enabled during submission
    // unless the caller clears otpFlag.
    val buttonEnabled = otpFlag.value
    // While submitting, the button shows its loading state instead of a label
    val okText = if (isSubmitting.value) "" else stringResource(R.string.otp_page_submit)
    MansionButton(
        modifier = okModifier,
        onActionButtonClick = OTPSubmitAction(submitRequested, usePlayerToken, viewModel, otpText),
        enabled = buttonEnabled,
        showLoading = isSubmitting.value,
        buttonText = okText,
    )
}
