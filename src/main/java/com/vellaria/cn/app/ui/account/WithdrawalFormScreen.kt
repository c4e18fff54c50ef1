/*
 * Renders a withdrawal form: it loads the user's payment accounts, lets the user pick one and
 * enter an amount, has the view model validate that amount, and then navigates to an
 * account-details route with the chosen data encoded in the path. Two LiveData streams from
 * WithdrawalFormViewModel drive it. The account list fills a snapshot list behind the dropdown. An
 * Int validation message decides whether the button is enabled, the field's status and the error
 * text. A load failure and a success flag each start a keyed effect that pushes sheet content
 * through onNavigateToBottomSheet and hands those sections state holders they can write back.
 * Payment accounts are cleared in the view model when the disposable effect at the end leaves
 * composition.
 */
package com.vellaria.cn.app.ui.account

import app.analytics2.UiState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.request.WithdrawalMethod
import com.vellaria.cn.app.data.models.response.BankOfflineData
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel
import com.vellaria.cn.app.ui.common.MansionHintTextField
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.theme.AppColors
import app.theme.AppTypography
import java.net.URLEncoder

/**
 * withdrawalMethod supplies minValue and maxValue as strings, which are used both as numeric
 * limits and as text inside the error messages. bankOfflineData is not read here; it is only
 * serialized into the navigation route. visibleState is set to false when loading fails.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WithdrawalFormScreen(
    model: WithdrawalFormViewModel = hiltViewModel(),
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    withdrawalMethod: WithdrawalMethod,
    bankOfflineData: List<BankOfflineData>?,
    onNavigateToBottomSheet: (content: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    visibleState: MutableState<Boolean> = mutableStateOf(true),
) {
    val focusManager = LocalFocusManager.current
    var isDropdownExpanded by remember { mutableStateOf(false) }
    // Starts at 0 and is not reset when the list is replaced, so every read of
    // options[selectedOptionIndex] is guarded by options.size > selectedOptionIndex.
    var selectedOptionIndex by remember { mutableIntStateOf(0) }
    val options = remember { mutableStateListOf<PaymentAccount>() }
    var amount by remember { mutableStateOf("") }
    // Serves both as the amount field's status and as the submit gate: only Hidden, set when the
    // message is 0, lets the button click navigate.
    var popUpSheetState by remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    var errorMessage by remember { mutableStateOf("") }
    var isButtonEnable by remember { mutableStateOf(false) }
    // These five values are kept as MutableState holders, with delegated vars for local reads and
    // writes, because the sheet sections and the snack bar receive the holders themselves and can
    // flip them from outside this function.
    val isShowPopUpState = remember { mutableStateOf(false) }
    var isShowPopUp by isShowPopUpState
    val popUpTypeState = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
    var popUpType by popUpTypeState
    val popUpMessageState = remember { mutableStateOf("") }
    var popUpMessage by popUpMessageState
    val isLoadingFailedState = remember { mutableStateOf(false) }
    var isLoadingFailed by isLoadingFailedState
    val withdrawalSuccessState = remember { mutableStateOf(false) }
    var withdrawalSuccess by withdrawalSuccessState

    // Both values are null until their LiveData first emits. The validation message is treated as
    // a string resource id, with 0 meaning the amount is valid.
    val withdrawalFormResult = model.getPaymentAccountsResult().observeAsState().value
    val message = model.getValidationMessage().observeAsState().value

    // Keyed on Unit, so the accounts are requested once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.getPaymentAccounts()
    }

    // Only when consume() yields a state is the list rebuilt. Clearing before addAll replaces the
    // accounts instead of appending, so a repeated Success never duplicates entries.
    withdrawalFormResult?.consume()?.let { response ->
        when (response) {
            is UiState.Success -> {
                isLoadingFailed = false
                options.clear()
                options.addAll(response.data)
            }

            is UiState.Error -> {
                // Only this transition to true matters: the LaunchedEffect keyed on
                // isLoadingFailed reacts by opening the bank sheet.
                isLoadingFailed = true
            }

            is UiState.Loading -> Unit
        }
    }

    when (message) {
        0 -> {
            isButtonEnable = true
            popUpSheetState = PopUpSheetMode.Hidden
        }

        else -> {
            isButtonEnable = false
            // Written once a composition: Expanded then Compact would recompose without end.
            popUpSheetState = if (message != null) PopUpSheetMode.Expanded else PopUpSheetMode.Compact
            // Example: if message is the below-minimum id and minValue is "10,000", the shown text
            // is that resource formatted with "10,000" and the error suffix string. Any other
            // non-null id is shown as its plain string.
            errorMessage = when (message) {
                R.string.withdrawal_form_amount_below_minimum_limit -> {
                    stringResource(
                        R.string.withdrawal_form_amount_below_minimum_limit,
                        withdrawalMethod.minValue ?: "",
                        stringResource(R.string.withdrawal_form_error_suffix)
                    )
                }

                R.string.withdrawal_form_amount_exceeds_maximum_limit -> {
                    stringResource(
                        R.string.withdrawal_form_amount_exceeds_maximum_limit,
                        withdrawalMethod.maxValue ?: "",
                        stringResource(R.string.withdrawal_form_error_suffix)
                    )
                }

                else -> {
                    if (message != null) {
                        stringResource(message)
                    } else {
                        // With no message there is nothing to show: the sheet is Compact with an
                        // empty error while the button stays disabled.
                        ""
                    }
                }
            }
        }
    }

    // Restarts whenever isLoadingFailed changes but acts only on true. The sheet receives
    // isLoadingFailedState and withdrawalSuccessState, so it can clear the failure or raise the
    // success flag that the next effect waits for.
    LaunchedEffect(isLoadingFailed) {
        if (isLoadingFailed) {
            visibleState.value = false
            onNavigateToBottomSheet {
                // BankSheetSection returns a composable function, which is invoked here inside the
                // content lambda passed to onNavigateToBottomSheet.
                BankSheetSection(
                    onDismiss = {
                        onDismissBottomSheet()
                    },
                    showState = withdrawalSuccessState,
                    hideState = isLoadingFailedState,
                    navController = navController
                )()
            }
        }
    }
    // Restarts on every change of withdrawalSuccess and waits 100 ms before checking it; if the
    // flag changes again within that time, the pending run is cancelled. When it is true, it opens
    // the add-bank sheet, which gets the snack-bar holders so it can report its result at the
    // bottom of this screen.
    LaunchedEffect(withdrawalSuccess) {
        delay(100)
        if (withdrawalSuccess) {
            onNavigateToBottomSheet {
                AddBankSheetSection(
                    onDismiss = {
                        onDismissBottomSheet()
                    },
                    model = model,
                    sheetEvent = popUpTypeState,
                    snackBarMessage = popUpMessageState,
                    showSnackBar = isShowPopUpState
                )()
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Tapping anywhere on the background clears focus, which makes the amount field run its
        // onFocusLost formatting. Passing a null indication shows no ripple.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.color11)
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { focusManager.clearFocus() }),
        ) {
            HeaderWithdrawalPage(navController = navController)
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.color14)
                    .padding(horizontal = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                ) {
                    // The back arrow pops the navigation stack directly and does not call
                    // clearPaymentAccounts itself.
                    Image(
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { navController.popBackStack() }),
                        painter = painterResource(id = R.drawable.ic_arrow_left_dark),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.withdrawal_form_title),
                        style = AppTypography.latoBold16
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    stringResource(R.string.withdrawal_form_message),
                    style = AppTypography.latoRegular12
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    stringResource(R.string.withdrawal_form_your_bank_field),
                    style = AppTypography.latoRegular14
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The selector is interactive only when there is more than one account. With one
                // account it shows that account, with no icon, in the other background colour, and
                // taps do nothing.
                Box(
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth()
                        .background(
                            if (options.size > 1) AppColors.color12 else AppColors.color11,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 12.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                if (options.size > 1) isDropdownExpanded = !isDropdownExpanded
                            }

                        )
                ) {
                    ConstraintLayout(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        val (text, icon) = createRefs()

                        if (options.size > 1) Image(
                            painter = painterResource(id = R.drawable.ic_dropwdown),
                            contentDescription = null,
                            modifier = Modifier
                                .constrainAs(icon) {}
                                .size(12.dp)
                        )

                        // When the index is out of range, for example when the list is still
                        // empty, no text is drawn and the button is forced off during composition,
                        // so submit stays disabled until accounts arrive.
                        if (options.size > selectedOptionIndex) Text(
                            "${
                                options[selectedOptionIndex].properties?.bankName ?: ""
                            } - ${
                                options[selectedOptionIndex].properties?.accountNumber ?: ""
                            }",
                            modifier = Modifier.constrainAs(text) {
                                // The account text ends 8 dp to the left of the dropdown icon's
                                // left edge, and long text is cut with an ellipsis on one line.
                                absoluteRight.linkTo(icon.absoluteLeft, 8.dp)
                            },
                            style = AppTypography.latoRegular14,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        ) else {
                            isButtonEnable = false
                        }
                    }
                    DropdownMenu(
                        expanded = isDropdownExpanded,
                        onDismissRequest = { isDropdownExpanded = false },
                        modifier = Modifier
                            .sizeIn(maxHeight = 256.dp)
                            .fillMaxWidth()
                    ) {
                        // Choosing an item only stores its index and closes the menu. The amount
                        // is not revalidated, because validation does not depend on the account.
                        options.forEachIndexed { index, text ->
                            DropdownMenuItem(
                                onClick = {
                                    selectedOptionIndex = index
                                    isDropdownExpanded = false
                                },
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth()
                            ) {
                                Text(
                                    "${text.properties?.bankName ?: ""} - ${
                                        text.properties?.accountNumber ?: ""
                                    }"
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 8.dp),
                    shape = MaterialTheme.shapes.small,
                    color = AppColors.color46,
                    content = {
                        Text(
                            buildAnnotatedString {
                                // The built text is the gathering-details string, then an
                                // underlined bold span annotated with tag "URL", then the
                                // further-inquiries string.
                                append(
                                    stringResource(
                                        R.string.withdrawal_form_gathering_bank_account_details
                                    )
                                )
                                pushStringAnnotation(
                                    tag = "URL",
                                    annotation = "contact@withdrawal.example"
                                )
                                withStyle(
                                    style = SpanStyle(
                                        textDecoration = TextDecoration.Underline,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    append(
                                        stringResource(
                                            R.string.withdrawal_form_loremipsumdolor_sit_com
                                        )
                                    )
                                }
                                pop()
                                // This adds a second "URL" annotation over a fixed character range
                                // that is not derived from the lengths of the appended strings.
                                addStringAnnotation(
                                    tag = "URL",
                                    annotation = "contact@withdrawal.example",
                                    start = 69,
                                    end = 90
                                )
                                append(stringResource(R.string.withdrawal_form_for_further_inquiries))
                            },
                            fontSize = 12.sp,
                            fontStyle = AppTypography.latoRegular12.fontStyle,
                            fontFamily = AppTypography.latoRegular12.fontFamily,
                            fontWeight = AppTypography.latoRegular12.fontWeight,
                            textAlign = AppTypography.latoRegular12.textAlign,
                            lineHeight = AppTypography.latoRegular12.lineHeight,
                            textDecoration = AppTypography.latoRegular12.textDecoration,
                            color = AppTypography.latoRegular12.color,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    stringResource(R.string.withdrawal_form_withdrawal_amount),
                    style = AppTypography.latoRegular14
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each keystroke stores the raw text and revalidates it. For the limits, commas
                // and dots are removed before parsing, so "10,000" becomes 10000.0, and a null
                // bound becomes 0.0.
                MansionHintTextField(
                    label = stringResource(id = R.string.withdrawal_form_amount_hint),
                    keyboardType = KeyboardType.Decimal,
                    onValueChange = {
                        amount = it
                        model.validateAmount(
                            amount = amount,
                            minimumLimit = withdrawalMethod.minValue?.replace(",", "")?.replace(".", "")
                                ?.toDouble()
                                ?: 0.0,
                            maximumLimit = withdrawalMethod.maxValue?.replace(",", "")?.replace(".", "")
                                ?.toDouble()
                                ?: 0.0
                        )
                    },
                    onFocusLost = {
                        if (amount.isNotBlank()) {
                            // Amounts with no dot are formatted without decimals and amounts with
                            // one dot are formatted with them. With two or more dots, the text is
                            // left exactly as typed.
                            val decimalCount = amount.count { it == '.' }
                            when (decimalCount) {
                                0 -> {
                                    amount = Utils.formatAmount(
                                        currency = amount,
                                        shouldShowDecimal = false
                                    )
                                }

                                1 -> {
                                    amount = Utils.formatAmount(
                                        currency = amount,
                                        shouldShowDecimal = true
                                    )
                                }
                            }
                        } else {
                            // For a blank field, the callback's value is stored and validation
                            // runs with a null amount and zero limits.
                            amount = it
                            model.validateAmount(
                                amount = null,
                                minimumLimit = 0.0,
                                maximumLimit = 0.0
                            )
                        }
                    },
                    errorText = errorMessage,
                    status = popUpSheetState,
                )

                Spacer(modifier = Modifier.height(48.dp))
                // The button is enabled only when the message is 0. The click handler still checks
                // for the Hidden status and a valid index before it builds the route.
                MansionButton(
                    enabled = isButtonEnable,
                    showLoading = false,
                    modifier = Modifier
                        .height(48.dp)
                        .width(78.dp)
                        .align(alignment = Alignment.End),
                    onActionButtonClick = {
                        if (popUpSheetState == PopUpSheetMode.Hidden && options.size > selectedOptionIndex) {
                            // The route is "withdrawalaccountdetails/{account JSON}/{normalized
                            // amount}/{bank data JSON}". The JSON parts are URL-encoded so that
                            // slashes and other reserved characters inside them do not split the
                            // path. A null bankOfflineData is serialized as JSON null.
                            navController.navigate(
                                "withdrawalaccountdetails" + "/${
                                    URLEncoder.encode(
                                        Json.encodeToString(options[selectedOptionIndex]),
                                        "UTF-8"
                                    )
                                }" + "/${
                                    Utils.normalizeAmount(amount)
                                }" + "/${
                                    URLEncoder.encode(
                                        Json.encodeToString(bankOfflineData),
                                        "UTF-8"
                                    )
                                }"
                            )
                        }
                    },
                    buttonText = stringResource(R.string.withdrawal_form_submit),
                )
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
        // The snack bar sits over the form, aligned to the bottom. Its type, text and visibility
        // come from the holders that AddBankSheetSection can write, and both the timeout and the
        // close button hide it.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
        ) {
            MansionSnackBar(event = popUpType,
                title = popUpMessage,
                visible = isShowPopUp,
                onTimeout = { isShowPopUp = false },
                onCloseButtonClick = { isShowPopUp = false })
        }
    }

    // The effect exists only while the bottom sheet is not Hidden. clearPaymentAccounts runs when it
    // leaves composition, either because the sheet becomes Hidden or because the screen goes away.
    if (modalBottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            onDispose { model.clearPaymentAccounts() }
        }
    }
}
