/*
 * Two Compose screens handle cancelling a pending withdrawal: one asks the user to confirm
 * cancelling a given transaction and amount, and the other reports that the cancellation
 * succeeded. The confirmation screen observes the view model's withdraw-cancel LiveData and turns
 * each state into a loader flag. A tap on its cancel button calls withdrawCancel(transactionId),
 * which feeds that LiveData, and a Success state moves to the success route. Both screens go back
 * to the "withdraw" destination with popBackStack(inclusive = false), so "withdraw" stays on the
 * stack and everything above it is dropped.
 */
package com.vellaria.cn.app.ui.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.history.DepositWithdrawalHistoryViewModel
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState

/**
 * Confirmation screen for cancelling the withdrawal identified by transactionId. amountWithdrawn
 * is only displayed and is never sent with the cancel request.
 */
@Composable
fun WithdrawalCancelScreen(
    withdrawalCancellationViewModel: DepositWithdrawalHistoryViewModel = hiltViewModel(),
    navController: NavController,
    amountWithdrawn: String,
    transactionId: String,
) {
    val colors = ColorPalette
    val typography = AppTypography
    // Remembered so it survives recomposition, but it is reassigned from the observed state on
    // every composition, so it always mirrors the latest emission.
    val showLoader = remember { mutableStateOf(false) }
    // observeAsState yields null until the LiveData has emitted, and null falls to the else
    // branch, so the screen opens with the loader hidden.
    val uiStateOtpReSend =
        withdrawalCancellationViewModel.getWithdrawCancelResult().observeAsState().value

    when (uiStateOtpReSend) {
        is UiState.Loading -> {
            // While loading, the cancel button is disabled and shows its spinner, which blocks
            // repeated cancel requests for the same transaction.
            showLoader.value = true
        }

        is UiState.Success -> {
            // navigate pushes the success screen on top of this one, which is why the success
            // screen overrides back handling.
            showLoader.value = false
            // Route of WithdrawalCancelledSuccessScreen. It is navigated to once per observed
            // Success value, not on every recomposition.
            LaunchedEffect(uiStateOtpReSend) {
                navController.navigate("withdrawalcancelledsuccess")
            }
        }

        else -> {
            // Covers null before the first emission and any non-loading, non-success state, so the
            // cancel button becomes tappable again for a retry.
            showLoader.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same header composable as the success screen, given the same NavController.
        HeaderWithdrawalPage(navController = navController)

        Spacer(Modifier.height(8.dp))
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.color14)
        ) {
            // Six constraint references, one per child below; each child binds to its reference
            // through constrainAs.
            val (warningIcon, title, amountLabel, amountValue, tertiaryCtaView, ctaView) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(warningIcon) {
                        // The warning icon anchors the layout: 32dp from the top and 12dp from the
                        // start, and the title and amount rows are positioned relative to it.
                        top.linkTo(parent.top, 32.dp)
                        start.linkTo(parent.start, 12.dp)
                    }
                    .size(16.dp)
            )

            Text(
                stringResource(id = R.string.withdrawal_cancel_title),
                modifier = Modifier.constrainAs(title){
                    // Linking both top and bottom to the icon centres the title vertically on the
                    // 16dp icon.
                    top.linkTo(warningIcon.top)
                    bottom.linkTo(warningIcon.bottom)
                    start.linkTo(warningIcon.end, 8.dp)
                },
                style = typography.latoBold14,
            )
            Text(
                stringResource(id = R.string.withdrawal_cancel_amount_label),
                modifier = Modifier.constrainAs(amountLabel){
                    // The amount row starts 17dp below the icon and is aligned back to the parent
                    // start, not to the title.
                    top.linkTo(warningIcon.bottom, 17.dp)
                    start.linkTo(parent.start, 12.dp)
                },
                style = typography.latoRegular12,
            )

            // The raw amount string goes through Utils.formatAmount and is shown with a fixed "
            // RMB" suffix.
            Text(
                "${Utils.formatAmount(amountWithdrawn)} RMB",
                modifier = Modifier.constrainAs(amountValue){
                    // Top and bottom are both linked to the label, so the value stays vertically
                    // centred beside it even with a different font and size.
                    top.linkTo(amountLabel.top)
                    bottom.linkTo(amountLabel.bottom)
                    start.linkTo(amountLabel.end, 4.dp)
                },
                style = typography.montserratBold14,
            )

            // Primary cancel button, right-aligned. Its bottom link to the parent with a 32dp
            // margin makes the wrapContentHeight layout grow to include it.
            MansionButton(
                modifier = Modifier
                    .constrainAs(ctaView){
                        top.linkTo(amountLabel.bottom, 48.dp)
                        bottom.linkTo(parent.bottom, 32.dp)
                        end.linkTo(parent.end, 12.dp)
                    }
                    .wrapContentWidth()
                    .requiredHeight(48.dp),
                onActionButtonClick = {
                    withdrawalCancellationViewModel.withdrawCancel(transactionId)

                },
                enabled = !showLoader.value,
                showLoading = showLoader.value,
                buttonText = stringResource(id = R.string.withdrawal_cancel_cancel_withdrawal)
            )

            // "Not now" sits 8dp to the left of the cancel button and is centred on it vertically.
            // It stays enabled during loading and pops back to "withdraw" without cancelling.
            MansionTertiaryButton(
                modifier = Modifier
                    .constrainAs(tertiaryCtaView){
                        top.linkTo(ctaView.top)
                        bottom.linkTo(ctaView.bottom)
                        end.linkTo(ctaView.start, 8.dp)
                    }
                    .wrapContentWidth()
                    .requiredHeight(48.dp),
                onActionButtonClick = {
                    navController.popBackStack("withdraw", false)
                },
                enabled = true,
                isLoading = false,
                buttonText = stringResource(id = R.string.withdrawal_cancel_not_now)
            )
        }
    }
}

/**
 * Success screen reached through the "withdrawalcancelledsuccess" route after the cancel request
 * returns Success.
 */
@Composable
fun WithdrawalCancelledSuccessScreen(navController : NavController) {
    val colors = ColorPalette
    val typography = AppTypography
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderWithdrawalPage(navController = navController)

        Spacer(modifier = Modifier.height(8.dp))

        // Inner card with centred children. The 8dp top padding adds to the 8dp spacer above it.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(colors.color14),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(32.dp))

            // Fixed 128 by 120dp box; ContentScale.Fit keeps the whole icon visible at its own
            // aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_success_large),
                contentDescription = null,
                modifier = Modifier
                    .width(128.dp)
                    .height(120.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                text = stringResource(id = R.string.withdrawal_cancel_successful_title),
                style = typography.latoBold20,
                color = colors.color01,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                text = stringResource(id = R.string.withdrawal_cancel_successful_body),
                textAlign = TextAlign.Center,
                style = typography.latoRegular14,

            )

            Spacer(modifier = Modifier.height(48.dp))

            // Remembered so the interaction source is kept across recompositions; with indication
            // = null the Box shows no ripple when tapped.
            val interactionSource = remember { MutableInteractionSource() }
            // Hand-built button: height, rounded clip and background come before the padding so
            // that the colour fills the full 48dp pill. clickable comes after the padding, so the
            // tap area is the padded content region.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = colors.color36)
                    .padding(horizontal = 24.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            navController.popBackStack("withdraw", false)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // maxLines = 1 keeps the label on one line inside the fixed 48dp height.
                Text(
                    text = stringResource(id = R.string.withdrawal_unknown_error_ok),
                    maxLines = 1,
                    style = typography.latoBold14
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    // The cancel screen is still below this one on the stack, so system back without this handler
    // would return to it. Here, back pops straight to "withdraw", the same as the OK button.
    BackHandler { navController.popBackStack("withdraw", false) }
}
