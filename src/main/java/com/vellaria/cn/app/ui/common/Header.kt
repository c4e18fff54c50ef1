/*
 * Draws a 56dp top bar with the logo, the balance, and withdraw and deposit buttons, and acts on
 * the results of those two buttons. Deposit calls the main view model, and its observed deposit
 * state becomes a DepositActivity launch, an error sheet or a chat dialog. Withdraw calls the
 * passed view model, and its result opens WithdrawActivity, the "withdraw" route or an error
 * sheet. A completed-deposit state opens SignUpBonusActivity. Each state is read through
 * consume(), so a branch acts only when that returns a non-null value.
 */
package com.vellaria.cn.app.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.MainActivityViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.WithdrawActivity
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.ui.account.DepositErrorBottomSheetScreen
import com.vellaria.cn.app.ui.account.WithdrawalInitiationErrorBottomSheet
import app.theme.ColorPalette
import app.theme.AppTypography
import app.analytics2.UiState

/**
 * model supplies the wallet fetch, the withdrawal result and the balance text.
 * onNavigateToBottomSheet receives composable content for the host to display, and
 * onDismissBottomSheet is handed to each sheet.
 */
@Composable
fun Header(
    model: BaseViewModel, mainViewModel: MainActivityViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit = {},
    onDismissBottomSheet: () -> Unit = {}
    ) {

    // Keyed on Unit, so the wallet list is requested once each time the header enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.getAccountWalletList()
    }

    val depositState by mainViewModel.getDepositLiveData().observeAsState()

    val context = LocalContext.current

    val depositCompletedState by mainViewModel.getDepositCompletedLiveData().observeAsState()

    val withdrawalInitiateState by model.withdrawalInitiationResult.observeAsState()

    // The result callback is empty, so anything WithdrawActivity returns is ignored.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { }

    // Loading does nothing, but clearDepositResult below still runs for every consumed state,
    // Loading included.
    depositState?.consume()?.let {
        when (it) {
            is UiState.Loading -> {}
            is UiState.Success -> {
                // Keyed on Unit and alive only while this branch stays composed, the effect starts
                // DepositActivity once per entry rather than on each recomposition.
                LaunchedEffect(Unit) {
                    // The cast throws ClassCastException unless the header is hosted in a
                    // MainActivity, and the same holds for every cast below.
                    val mainActivity = context as MainActivity
                    val intent = Intent(mainActivity, DepositActivity::class.java)
                    val bundle = Bundle()
                    // The success data is a pair. Its first value goes out as "url" and its second
                    // as "parameters".
                    bundle.putString("url", it.data.first)
                    bundle.putString("parameters", it.data.second)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            is UiState.Error -> {
                // Only this exact code shows the deposit error sheet. Any other code opens the
                // chat dialog.
                if(it.errorCode == "InternalPlayerNotAllowed") {
                    LaunchedEffect(Unit) {
                        onNavigateToBottomSheet {
                            DepositErrorBottomSheetScreen(navController, onDismissBottomSheet)
                        }
                    }
                } else {
                    (context as MainActivity).showChatDialog()
                }
            }
        }
        // This runs after the when, whichever branch was taken.
        mainViewModel.clearDepositResult()
    }

    // The consumed value itself is unused. Any non-null event opens the bonus screen with
    // calledFrom set to 1004.
    depositCompletedState?.consume()?.let {
        LaunchedEffect(Unit) {
            val mainActivity = context as MainActivity
            val intent = Intent(mainActivity, SignUpBonusActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("calledFrom", 1004)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    // No clear call follows this block, unlike the deposit block. These branches also run directly
    // during composition rather than inside LaunchedEffect.
    withdrawalInitiateState?.consume()?.let {
        when (it) {
            is UiState.Loading -> {}
            is UiState.Success -> {
                // Only provider "PMS" goes to the external WithdrawActivity, with isPMS true. Any
                // other provider navigates to the in-app "withdraw" route.
                if(it.data.provider == "PMS") {
                    val mainActivity = context as MainActivity
                    val intent = Intent(mainActivity, WithdrawActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", it.data.redirectUrl.toString())
                    bundle.putBoolean("isPMS", true)
                    intent.putExtras(bundle)
                    launcher.launch(intent)
                }
                else {
                    navController.navigate("withdraw")
                }
            }
            is UiState.Error -> {
                // The error's contents are not read, so every withdrawal error shows the same
                // sheet.
                onNavigateToBottomSheet {
                    WithdrawalInitiationErrorBottomSheet(onDismissBottomSheet)
                }
            }
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ColorPalette.color57)
    ) {

        // The third reference is created but not placed
        val (logo, totalBalance, spareRef, balanceAmount, withdrawBox, depositBox) = createRefs()

        // Linking both top and bottom to the parent centres the logo vertically, 12dp from the
        // start edge.
        Image(
            modifier = Modifier
                .height(28.dp)
                .constrainAs(logo) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 12.dp)
                },
            contentDescription = null,
            painter = painterResource(id = R.drawable.ic_main_logo),
            contentScale = ContentScale.FillHeight
        )

        // This box anchors the right-hand group. The withdraw box is placed off its start and both
        // balance texts off the withdraw box, so moving this box shifts all of them. clip comes
        // before background so the fill gets rounded corners.
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(depositBox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, margin = 12.dp)
                }
                .background(ColorPalette.color36)
                .padding(horizontal = 8.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                               // The outcome is not returned here. It arrives
                                               // through the deposit state observed above.
                                               mainViewModel.deposit(isFromLobby = false)
                },
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = stringResource(id = R.string.deposit),
                maxLines = 1,
                style = AppTypography.latoBold10
            )

        }

        // The box is outlined in color14, the same colour as its text, and has no background fill.
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .border(1.dp, ColorPalette.color14, RoundedCornerShape(2.dp))
                .constrainAs(withdrawBox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(depositBox.start, margin = 4.dp)
                }
                .padding(horizontal = 8.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // The outcome arrives through withdrawalInitiationResult, which is observed
                    // above.
                    model.withdrawalInitiation()
                },
            contentAlignment = Alignment.Center

        ) {

            Text(
                text = stringResource(id = R.string.withdraw),
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )

        }

        // The label and the amount share an end anchor 12dp left of the withdraw box. The label
        // aligns to the box's top and the amount to its bottom, so they stack within the box's
        // 24dp height.
        Text(
            text = stringResource(id = R.string.total_balance),
            modifier = Modifier.constrainAs(totalBalance) {
                top.linkTo(withdrawBox.top)
                end.linkTo(withdrawBox.start, margin = 12.dp)
            },
            color = ColorPalette.color14,
            maxLines = 1,
            style = AppTypography.latoBold8
        )

        Text(
            modifier = Modifier
                .constrainAs(balanceAmount) {
                    bottom.linkTo(withdrawBox.bottom)
                    end.linkTo(withdrawBox.start, margin = 12.dp)
                }
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // indication is null, so tapping the amount gives no ripple before it
                    // navigates to the "account" route.
                    navController.navigate("account")
                },
            text = model.balanceState.value?.let {
                // A null or empty balance shows nothing. A value such as "1200.50" shows as "¥
                // 1200.50".
                if (it.isEmpty()) "" else "¥ ${it}"
            } ?: "",
            color = ColorPalette.color14,
            maxLines = 1,
            style = AppTypography.montserratBold10
        )


    }
}
