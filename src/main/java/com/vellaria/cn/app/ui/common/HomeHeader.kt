/*
 * Draws the home screen's top bar, with the logo, the total balance and the withdraw and deposit
 * buttons, and acts on the results of deposit and withdrawal requests. A deposit tap calls
 * viewModelMain.deposit, and its result comes back through depositLiveData: success opens
 * DepositActivity and an error shows a bottom sheet or the chat dialog. A withdraw tap calls
 * viewModel.withdrawalInitiation, and its result either launches WithdrawActivity or navigates to
 * the "withdraw" route. A deposit-completed event opens SignUpBonusActivity. Each result is read
 * through consume(), and a null result leads to no action.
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
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.MainActivityViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.WithdrawActivity
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.ui.account.DepositErrorBottomSheetScreen
import com.vellaria.cn.app.ui.account.WithdrawalInitiationErrorBottomSheet

@Composable
fun HomeHeader(
    backGroundColor: Color,
    viewModel: BaseViewModel,
    viewModelMain: MainActivityViewModel = hiltViewModel(),
    navController: NavController,
    bottomSheetScreen: (@Composable () -> Unit) -> Unit = {},
    onBottomSheetClosed: () -> Unit = {}
) {
    // Keyed on Unit, so the wallet list is fetched once when the header enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.getAccountWalletList()
    }

    val context = LocalContext.current

    // observeAsState yields null until the LiveData emits, and the safe call then leaves the
    // result null.
    val depositInitiationUrl =
        viewModelMain.depositLiveData.observeAsState().value?.consume()
    val pmsDepositCompletedData =
        viewModelMain.getDepositCompletedLiveData().observeAsState().value?.consume()
    val withdrawalInitiationData = viewModel.withdrawalInitiationResult.observeAsState().value?.consume()

    // The result callback is empty, so whatever WithdrawActivity returns is ignored. The launcher
    // is still needed because the PMS withdrawal branch starts the activity through it.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { }

    // A null value falls into the else branch, and Loading also does nothing, so only Success and
    // Error cause an action.
    when (depositInitiationUrl) {
        is UiState.Loading -> {
        }

        is UiState.Success -> {
            // Running the start inside an effect keyed on Unit means the activity is started once
            // while this branch stays in composition, not on every recomposition.
            LaunchedEffect(Unit) {
                // The host context must be MainActivity, or this cast throws.
                val activity = context as MainActivity
                val intent = Intent(activity, DepositActivity::class.java)
                val bundle = Bundle()
                // The success data is a pair: first is passed as the url extra and second as the
                // parameters extra.
                bundle.putString("url", depositInitiationUrl.data.first)
                bundle.putString("parameters", depositInitiationUrl.data.second)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

        is UiState.Error -> {
            // Only the error code "InternalPlayerNotAllowed" leads to the deposit error bottom
            // sheet. Every other deposit error opens the chat dialog instead.
            if(depositInitiationUrl.errorCode == "InternalPlayerNotAllowed") {
                LaunchedEffect(Unit) {
                    bottomSheetScreen {
                        DepositErrorBottomSheetScreen(navController, onBottomSheetClosed)
                    }
                }
            } else {
                val activity = context as MainActivity
                activity.showChatDialog()
            }
        }

        else -> {

        }
    }

    // Any non-null value triggers the bonus screen, and the value's contents are not used.
    when (pmsDepositCompletedData) {
        null -> {

        }
        else -> {
            LaunchedEffect(Unit) {
                val activity = context as MainActivity
                val intent = Intent(activity, SignUpBonusActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("calledFrom", 1004)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    // Unlike the deposit branches, these actions run directly in composition rather than inside a
    // LaunchedEffect.
    when (withdrawalInitiationData) {
        is UiState.Success -> {
            val data = withdrawalInitiationData.data
            // Provider "PMS" opens WithdrawActivity with isPMS set to true. Any other provider
            // goes to the in-app "withdraw" route.
            if(data.provider == "PMS") {
                val activity = context as MainActivity
                val intent = Intent(activity, WithdrawActivity::class.java)
                val bundle = Bundle()
                // The string template always produces a String, so a null redirectUrl would be
                // passed as the text "null".
                bundle.putString("url", "${data.redirectUrl}")
                bundle.putBoolean("isPMS", true)
                intent.putExtras(bundle)
                launcher.launch(intent)
            } else {
                navController.navigate("withdraw")
            }
        }

        is UiState.Error -> {
            // Every withdrawal error shows the same sheet. Because bottomSheetScreen defaults to a
            // no-op, nothing is shown unless the caller supplies a host for the sheet.
            bottomSheetScreen {
                WithdrawalInitiationErrorBottomSheet(onBottomSheetClosed)
            }
        }

        else -> {
        }
    }

    TopAppBar(
        backgroundColor = backGroundColor,
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.Transparent)
                .padding(top = 0.dp)
        ) {
            // Six references are created, but only the five attached below are given constraints.
            val (logo, totalBalance, unusedRef, balance, withDraw, deposit) = createRefs()

            Image(
                painter = painterResource(R.drawable.ic_main_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(28.dp)
                    .constrainAs(logo) {
                        // Linking both top and bottom to the parent centres the logo vertically in
                        // the 56dp bar, 12dp from the start edge.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, margin = 12.dp)
                        top.linkTo(parent.top)
                    },
                contentScale = ContentScale.FillHeight
            )
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .constrainAs(deposit) {
                        // Deposit is the rightmost anchor. Withdraw is placed against its start,
                        // and both balance texts are placed against withdraw, so the row is laid
                        // out from right to left.
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, margin = 12.dp)
                        top.linkTo(parent.top)
                    }
                    .background(ColorPalette.color36)
                    .padding(horizontal = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // No loader is shown, and the outcome arrives later through
                        // depositLiveData, which is handled above.
                        viewModelMain.deposit(showLoader = false)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.deposit),
                    maxLines = 1,
                    style = AppTypography.latoBold10,
                )
            }

            Box(
                modifier = Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .constrainAs(withDraw) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(deposit.start, margin = 4.dp)
                        top.linkTo(parent.top)
                    }
                    .border(1.dp, ColorPalette.color14, RoundedCornerShape(2.dp))
                    .padding(horizontal = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The outcome comes back through withdrawalInitiationResult and is handled
                        // by the withdrawal when block above.
                        viewModel.withdrawalInitiation()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.withdraw),
                    color = ColorPalette.color14,
                    maxLines = 1,
                    style = AppTypography.latoBold10,
                )
            }

            Text(
                text = stringResource(R.string.total_balance),
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.latoBold8,
                modifier = Modifier.constrainAs(totalBalance) {
                    // The label is aligned to the top of the 24dp withdraw button and the amount
                    // to its bottom, which stacks them as two lines beside it.
                    end.linkTo(withDraw.start, margin = 12.dp)
                    top.linkTo(withDraw.top)
                })

            // For example, a balance of "1200.50" is shown as "¥ 1200.50", while a null or empty
            // balance gives "" so the currency sign never appears alone.
            val balanceText = viewModel.balanceState.value.let {
                if (it?.isNotEmpty() == true) "¥ $it"
                else ""
            }
            Text(
                text = balanceText,
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.montserratBold10,
                modifier = Modifier
                    .constrainAs(balance) {
                        // Shares the end margin with the label above, which keeps both lines flush
                        // against the withdraw button.
                        end.linkTo(withDraw.start, margin = 12.dp)
                        bottom.linkTo(withDraw.bottom)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { navController.navigate("account") }
            )
        }
    }
}
