/*
 * Shows the chosen payout account and the amount for confirmation, sends the withdrawal through
 * the view model, and navigates according to the result it observes. A launched effect first
 * checks the account's bank code against the offline banks list. The confirm button builds a
 * WithdrawRequest and calls model.withdraw. The result LiveData then drives the loading flag and
 * one navigation for each new result. The maintenance flag is read only when a successful result
 * arrives, and the isWithdrawing state is shared between the result handling and the confirm
 * button.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette as Grayscales
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.request.WithdrawRequest
import com.vellaria.cn.app.data.models.response.BankOfflineData
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import java.math.RoundingMode

/**
 * amountToWithdraw is the amount as text, shown exactly as passed. It must parse as a decimal
 * number, because the confirm button converts it with toBigDecimal, which throws
 * NumberFormatException on anything else. A null banksList is treated the same as an empty one.
 */
@Composable
fun WithdrawalAccountDetailsScreen(
    model : WithdrawalAccountDetailsViewModel = hiltViewModel(),
    navController: NavController,
    paymentAccount: PaymentAccount,
    amountToWithdraw : String,
    banksList: List<BankOfflineData>?
) {
    // Used only inside the confirm handler, where it is cast to MainActivity to build the request.
    val context = LocalContext.current

    // Set to true on a tap and on a Loading state, and set back to false on Success or Error.
    // While true, the confirm button is disabled and shows its spinner, so a second tap cannot
    // send another request.
    val isWithdrawing = remember {
        mutableStateOf(false)
    }

    // Starts false and is set only by the effect below. When a successful result arrives, this
    // flag chooses between the maintenance route and the processing route.
    val isBankMaintenanceNeeded = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition. A later change to
    // banksList or paymentAccount does not recompute the flag.
    LaunchedEffect(Unit) {
        // The account's bank is under maintenance when its code is in the offline banks list
        val support = if (banksList.isNullOrEmpty()) {
            false
        } else {
            val paymentAccountBankCode = paymentAccount.properties?.bankCode

            // Matching uses equality on the code, so an account with no bank code matches only an
            // offline bank whose code is also null. Example: bankCode "ABC" with offline codes
            // [XYZ, ABC] gives true.
            banksList.find { bank -> bank.code == paymentAccountBankCode } != null
        }

        isBankMaintenanceNeeded.value = support
    }

    // observeAsState turns the LiveData into Compose state, so each emitted result triggers a
    // recomposition that runs the handling below.
    val withdrawRes = model.getWithdrawResult().observeAsState()
    // Holds the last result already acted on. A result that is already held when the screen
    // enters composition counts as handled, so returning here does not navigate again.
    val handledRes = remember { arrayOf<Any?>(model.getWithdrawResult().value) }
    // This block runs on every recomposition but navigates only once for each new result. A
    // null value, before any withdrawal, matches no branch, so the screen just renders.
    withdrawRes.value.let {
        if (it is UiState.Loading) {
            isWithdrawing.value = true
        }
        // The check is by identity, so a new state object counts as unhandled even when its
        // content equals the previous one.
        if (it is UiState.Success && it !== handledRes[0]) {
            handledRes[0] = it
            isWithdrawing.value = false

            if (it.data.declineReasonCode.isNullOrEmpty()) {
            // declineReasonCode NULL / EMPTY = SUCCESS
                if (isBankMaintenanceNeeded.value) {
                    // Placeholders are filled by plain text replacement. Example: amount "100" and
                    // transaction id "T1" give withdrawalbankmaintenance/Local Bank
                    // Transfer/100/T1. A null transaction id leaves that last segment empty.
                    navController.navigate("withdrawalbankmaintenance/{paymentType}/{amountWithdrawn}/{transactionId}".replace("{paymentType}", "Local Bank Transfer").replace("{amountWithdrawn}", amountToWithdraw).replace("{transactionId}", it.data.transactionId.orEmpty()))
                } else {
                    navController.navigate("withdrawalprocessing/{paymentType}".replace("{paymentType}", "Local Bank Transfer"))
                }
            } else {
                // Each known decline code maps to its own title and body strings, passed as route
                // segments to the shared error screen. Any code not listed here falls through to
                // the unknown-error text.
                when (it.data.declineReasonCode) {
                    "OverDTOAmount" -> { // Turnover
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_has_deposit_turnover_title)).replace("{message}", stringResource(R.string.withdrawal_error_has_deposit_turnover_body)))
                    }

                    "ActiveBonus" -> { // Active Bonus
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_has_active_bonus_title)).replace("{message}", stringResource(R.string.withdrawal_error_has_active_bonus_body)))
                    }

                    "BC.WithdrawalRequestFraudCheck" -> {
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_fraud_title)).replace("{message}", stringResource(R.string.withdrawal_error_fraud_body)))

                    }
                    "LimitCheckFailed" -> {
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_reached_maximum_daily_withdrawal_title)).replace("{message}", stringResource(R.string.withdrawal_error_reached_maximum_daily_withrawal_body)))
                    }
                    "NotEnoughFunds" ->  {
                        // The body text depends on the wallet list. A non-empty list selects the
                        // non_seamless body. A null result, a null inner list or an empty list all
                        // select the default body.
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_not_enough_funds_title)).replace("{message}",
                            if (model.getWalletList()?.walletList?.isNotEmpty() == true) stringResource(R.string.withdrawal_error_not_enough_funds_body_non_seamless) else stringResource(R.string.withdrawal_error_not_enough_funds_body)))
                    }
                    "TransactionTypeDisabled" -> {
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_transaction_type_disabled_title)).replace("{message}", stringResource(R.string.withdrawal_error_transaction_type_disabled_body)))
                    }
                    else -> {
                        navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_unknown_error_title)).replace("{message}", stringResource(R.string.withdrawal_error_unknown_error_body)))
                    }
                }
            }
        }
        // An Error carries no decline code here, so it always leads to the unknown-error text,
        // once for each new error object.
        if (it is UiState.Error && it !== handledRes[0]) {
            handledRes[0] = it
            isWithdrawing.value = false
            navController.navigate("withdrawalerror/{title}/{message}".replace("{title}", stringResource(R.string.withdrawal_error_unknown_error_title)).replace("{message}", stringResource(R.string.withdrawal_error_unknown_error_body)))
        }
    }

    // The layout is a header, then a panel with the back row, the four account details and the two
    // buttons. Missing account properties are shown as empty text rather than failing.
    Column(modifier = Modifier.fillMaxSize().background(Grayscales.color11), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeaderWithdrawalPage(navController)
        Spacer(modifier = Modifier.height(8.dp))
        Column(modifier = Modifier.fillMaxWidth().background(Grayscales.color14).padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // With indication set to null, the arrow shows no ripple. popBackStack leaves the
                // screen without sending any request.
                Image(painter = painterResource(id = R.drawable.ic_arrow_left_dark), contentDescription = null, modifier = Modifier.size(16.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { navController.popBackStack() }))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(R.string.withdrawal_account_details_title), style = AppTypography.latoBold16)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(text = stringResource(R.string.withdrawal_account_details_message), style = AppTypography.latoBold16)
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(R.string.withdrawal_account_details_bank_account_name), color = Grayscales.color06, style = AppTypography.latoRegular14)
            Text(text = (paymentAccount.properties?.accountHolder ?: ""), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(R.string.withdrawal_account_details_bank_name), color = Grayscales.color06, style = AppTypography.latoRegular14)
            Text(text = (paymentAccount.properties?.bankName ?: "") , style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(R.string.withdrawal_account_details_account_number), color = Grayscales.color06, style = AppTypography.latoRegular14)
            Text(text = (paymentAccount.properties?.accountNumber ?: ""), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(R.string.withdrawal_account_details_amount), color = Grayscales.color06, style = AppTypography.latoRegular14)
            // Shown exactly as passed. Rounding applies only to the amount placed in the request.
            Text(text = amountToWithdraw, style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(48.dp))
            Row(modifier = Modifier.align(Alignment.End), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                // Always enabled, even while a withdrawal is in flight, so the user can leave; any
                // result that arrives afterwards is no longer handled by this screen.
                MansionTertiaryButton(modifier = Modifier.wrapContentWidth().requiredHeight(48.dp), onActionButtonClick = {
                    navController.popBackStack()
                },
                    buttonText = stringResource(R.string.back),
                    enabled = true,
                    isLoading = false
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The amount is rounded to two places with HALF_UP before it is converted to
                // Double. Example: "1234.565" becomes 1234.57, and "100" becomes 100.00, then
                // 100.0. The cast throws ClassCastException unless the screen is hosted in
                // MainActivity. isWithdrawing is set before calling withdraw so the button
                // disables at once, before any Loading state is observed.
                MansionButton(modifier = Modifier.wrapContentWidth().requiredHeight(48.dp),
                    onActionButtonClick = {
                        val withdrawRequest = WithdrawRequest(
                            amountToWithdraw.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toDouble(),
                            (context as MainActivity).getFraudBlackbox(),
                            paymentAccount.accountId
                        )
                        isWithdrawing.value = true
                        model.withdraw(withdrawRequest)
                    },
                    enabled = !isWithdrawing.value,
                    showLoading = isWithdrawing.value,
                    buttonText = stringResource(R.string.withdrawal_account_details_summary_confirm)
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
