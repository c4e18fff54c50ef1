/*
 * Shows a bottom sheet for buying into a poker game. It lets the user enter an amount, checks it
 * against the wallet balance and currency limits, and then launches the game. On first composition
 * it asks the view model for the wallet list. From then on, three LiveData streams drive the
 * sheet: the displayed balance, the amount validation result and the game launch result. Typing
 * calls validateAmount, and the validation result enables or disables the transfer button and
 * shows or hides the error. The transfer button calls startNonCasinoGame. A successful launch
 * closes the sheet and opens WebViewActivity, while a failed one closes it and flags
 * dismissOnError.
 */
package com.vellaria.cn.app.ui.poker

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.WebViewActivity
import com.vellaria.cn.app.data.models.Wallet
import com.vellaria.cn.app.ui.common.MansionDarkButton
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * dismissOnError is optional; when it is null, an error closes the sheet the same way as any other
 * dismissal. onDismissBottomSheet is called before the web view starts, so the caller's hide logic
 * runs first.
 */
@Composable
fun PokerBuyInBottomSheet(
    model: PokerBuyInViewModel = hiltViewModel(),
    productName: String,
    gameId: String,
    displayName: String,
    dismissOnError: MutableState<Boolean>?,
    onDismissBottomSheet: () -> Unit
) {
    // Captured once here because it is used later inside the LaunchedEffect, both for the
    // MainActivity cast and to start the web view.
    val context = LocalContext.current

    // All three observed values are null until the view model posts to them, and each branch below
    // checks for null before reading.
    val uiState by model.moneyBalanceDisplay.observeAsState()
    val result by model.amountError.observeAsState()
    val gameResult by model.launchResult2.observeAsState()

    // These states are remembered across recompositions but reset when the sheet leaves
    // composition and is shown again.
    val (loading, setLoading) = remember { mutableStateOf(false) }
    val (buttonState, setButtonState) = remember { mutableStateOf(false) }
    val (dismiss, setDismiss) = remember { mutableStateOf(false) }
    // The whole MutableState object is passed to MansionTextField, so the field and setAmount read
    // and write the same value.
    val amountState = remember { mutableStateOf("") }
    val (amount, setAmount) = amountState
    val (errorMessage, setErrorMessage) = remember { mutableStateOf("") }
    val (statusState, setStatusState) = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    val (balance, setBalance) = remember { mutableStateOf("") }
    val (minAmount, setMinAmount) = remember { mutableStateOf("") }
    val (maxAmount, setMaxAmount) = remember { mutableStateOf("") }
    val (originalBalance, whenSetOriginalBalance) = remember { mutableStateOf("") }

    // The key Unit makes the wallet fetch run once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.getAccountWalletList()
    }

    // This block runs on every recomposition while uiState is non-null and writes state during
    // composition. mutableStateOf ignores a write of an equal value, so repeating the same balance
    // and limits does not trigger another recomposition.
    if (null != uiState) {
        // Only the balance of this Wallet is read below; it wraps uiState so that setBalance
        // receives the balance, or an empty string when it is null.
        val obj = Wallet(14000, stringResource(R.string.fund_transfer_central_wallet), uiState!!, null, null)
        whenSetOriginalBalance(uiState!!)
        // The limits come from resources only for "VND" and "CNY". Any other currency gives "0"
        // for both the minimum and the maximum, so the hint text shows both as 0 and
        // validateAmount receives "0" and "0".
        setMinAmount(
            when (model.getCurrency()) {
                "VND" -> {
                    stringResource(R.string.poker_buy_in_transfer_v8_min_amount)
                }

                "CNY" -> {
                    stringResource(R.string.poker_buy_in_transfer_ky_min_amount)
                }

                else -> {
                    "0"
                }
            }
        )
        setMaxAmount(
            when (model.getCurrency()) {
                "VND" -> {
                    stringResource(R.string.poker_buy_in_transfer_v8_max_amount)
                }

                "CNY" -> {
                    stringResource(R.string.poker_buy_in_transfer_ky_max_amount)
                }

                else -> "0"
            }
        )
        setBalance(obj.balance ?: "")
    }

    // amountError carries 0 when the amount is valid, or otherwise a string resource id for the
    // message to show. For example, a non-zero id disables the button and expands the field so
    // that text is shown under it.
    if (result != null) {
        if (result == 0) {
            setButtonState(true)
            setStatusState(PopUpSheetMode.Hidden)
        } else {
            setButtonState(false)
            // result is passed straight to stringResource, so any non-zero value must be a valid
            // string resource id.
            setErrorMessage(stringResource(result!!))
            setStatusState(PopUpSheetMode.Expanded)
        }
    }
    // The buy-in result is handled once each time it changes. Error marks dismissOnError, when
    // supplied, before closing so the caller can tell an error dismissal from a normal one.
    // Success closes the sheet and opens the returned URL.
    if (gameResult != null) LaunchedEffect(gameResult) {
        when (gameResult) {
            is UiState.Error -> {
                dismissOnError?.value = true
                onDismissBottomSheet()
            }

            is UiState.Success<*> -> {
                setLoading(false)
                onDismissBottomSheet()
                // The sheet must be hosted in MainActivity, because this cast throws a
                // ClassCastException for any other context.
                val box = context as MainActivity
                val intent = Intent(box, WebViewActivity::class.java)
                val bundle = Bundle()
                // The success data is cast to String? and stored under "url", and displayName is
                // stored under "title".
                bundle.putString("url", (gameResult as UiState.Success<*>).data as String?)
                bundle.putString("title", displayName)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }

            else -> Unit
        }
    }

    val focusManager = LocalFocusManager.current

    // The click handler has no ripple indication. Tapping the sheet background clears focus from
    // the amount field, which also hides the keyboard.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.color14)
            .clickable(
                remember {
                    // The interaction source is remembered so that each recomposition does not
                    // create a new one.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // A thin centred bar is drawn at the top of the sheet.
        Spacer(
            modifier = Modifier
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color34)
        )
        Spacer(modifier = Modifier.height(24.dp))
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // The references form one vertical chain: the title, then the balance row, the amount
            // column, the card, the divider and the button. The button is also linked to the
            // bottom of the parent, which gives the wrap-content layout its height.
            val (txtTransferAmount, rowBanlance, colAmount, cardMinWarn, divider, btnTransfer) = createRefs()
            Text(
                text = stringResource(R.string.poker_buy_in_info_enter_betting_amount_title),
                style = AppTypography.latoBold16,
                modifier = Modifier.constrainAs(txtTransferAmount) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 12.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    height = Dimension.wrapContent
                    width = Dimension.fillToConstraints
                })
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .constrainAs(rowBanlance) {
                        top.linkTo(txtTransferAmount.bottom, margin = 24.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    }
            ) {
                Text(
                    text = stringResource(R.string.poker_buy_in_info_enter_betting_amount_title),
                    style = AppTypography.latoRegular12.copy(color = ColorPalette.color06)
                )
                // The yen/yuan sign is added before the balance whatever getCurrency returns.
                // While the balance is still empty, only the sign is shown.
                Text(
                    text = "\u00a5$balance",
                    style = AppTypography.latoBold10
                )
            }

            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(colAmount) {
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        top.linkTo(rowBanlance.bottom, margin = 12.dp)
                    }
                    .padding(horizontal = 12.dp)
            ) {
                // Input that starts with "." or "," is replaced by "0.00". While typing,
                // validation runs from three characters on, or at any length while the transfer
                // button is enabled: "5" and "50" are otherwise not checked, "500" is. Pressing
                // done validates at any length.
                MansionTextField(
                    label = stringResource(R.string.fund_transfer_enter_amount),
                    text = amountState,
                    keyboardType = KeyboardType.Number,
                    onValueChange = {
                        // Default the first input to be 0.00
                        val updatedAmount = if (it.startsWith(".") || it.startsWith(",")) {
                            "0.00"
                        } else {
                            it
                        }
                        setAmount(updatedAmount)
                        if (it.length >= 3 || buttonState) {
                            // The raw input it is validated, not updatedAmount. For example,
                            // typing ".5" shows "0.00" in the field, but validateAmount receives
                            // ".5".
                            model.validateAmount(
                                amount = it,
                                balance = balance,
                                minimumAmount = minAmount,
                                maximumAmount = maxAmount
                            )
                        }
                    },
                    onFocusLost = {
                        val updatedAmount = if (it.startsWith(".") || it.startsWith(",")) {
                            "0.00"
                        } else {
                            it
                        }
                        setAmount(updatedAmount)
                        model.validateAmount(
                            amount = it,
                            balance = balance,
                            minimumAmount = minAmount,
                            maximumAmount = maxAmount
                        )
                    },
                    status = statusState,
                    errorText = errorMessage
                )
                Spacer(modifier = Modifier.height(4.dp))
                // This hint shows the same minAmount and maxAmount values that are passed to
                // validateAmount.
                Text(
                    text = stringResource(
                        R.string.poker_buy_in_info_enter_betting_amount_message,
                        minAmount,
                        maxAmount
                    ),
                    style = AppTypography.latoRegular10Accent,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(horizontal = 12.dp)
                )
            }

            // The card has no content and renders as a padded band in color44. The divider is
            // linked to its bottom, so removing the card changes the spacing below the amount
            // column.
            Card(
                elevation = 0.dp,
                shape = MaterialTheme.shapes.small,
                backgroundColor = ColorPalette.color44,
                modifier = Modifier
                    .constrainAs(cardMinWarn) {
                        top.linkTo(colAmount.bottom, margin = 10.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        height = Dimension.wrapContent
                    }
                    .padding(12.dp)
                    .fillMaxWidth()
            ) {}
            // The divider spans the full width with no side margins, unlike the other rows, which
            // are inset by 12dp.
            Divider(
                color = ColorPalette.color11,
                modifier = Modifier
                    .constrainAs(divider) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(cardMinWarn.bottom, margin = 24.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .height(1.dp)
            )

            // buttonState is true only after amountError posts 0. The click sends the field text
            // as "amount", which may be "0.00" after a replacement, together with gameId. The
            // outcome comes back through launchResult2 and is handled by the LaunchedEffect above.
            MansionDarkButton(
                enabled = buttonState,
                showProgress = loading,
                buttonText = stringResource(R.string.transfer),
                onActionButtonClick = {
                    setLoading(true)
                    setDismiss(true)
                    val queryMap = mutableMapOf<String, String>()
                    queryMap["gameId"] = gameId
                    queryMap["amount"] = amount
                    model.startNonCasinoGame(productName = productName, parameters = queryMap)
                },
                modifier = Modifier
                    .constrainAs(btnTransfer) {
                        // The button is aligned to the end at a fixed 104 by 48dp and has no start
                        // constraint.
                        end.linkTo(parent.end, margin = 12.dp)
                        top.linkTo(divider.bottom, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 12.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .height(48.dp)
                    .width(104.dp)
            )

        }
    }
    // When the sheet leaves composition, it calls model.resetState and sets the field status back
    // to Compact.
    DisposableEffect(Unit) {
        onDispose {
            model.resetState()
            setStatusState(PopUpSheetMode.Compact)
        }
    }
}
