/*
 * Shows a bottom sheet where the user enters a bank account: holder name, a bank picked from a
 * dropdown, an account number and a confirming checkbox, then saves it. On first composition it
 * asks BankDetailsViewModel for the stored holder name and the bank list. The LiveData results
 * flow back into local remembered state during recomposition, and a combined condition decides
 * whether the save button is enabled. Saving sends a field map built by buildBankFieldMap from the
 * top-level selectedBank, so a bank must be chosen before the map is built. When the sheet leaves
 * composition, its state is cleared.
 */
package com.vellaria.cn.app.ui.profile

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Bank
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.MansionDarkButton
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel
import com.vellaria.cn.app.utils.Utils
import kotlinx.serialization.json.JsonElement
import app.analytics2.UiState
import app.theme.AppColors
import app.theme.AppTypography as AppTextStyles

/**
 * Shared between the composable and buildBankFieldMap. It is a plain top-level var, not Compose
 * state, so assigning it does not by itself recompose. The save condition sees a new bank only
 * because the dropdown click also changes bankName in the same step. It is also shared by every
 * instance of the sheet.
 */
var selectedBank: Bank? = null
/**
 * Caller supplies onDismissBottomSheet to close the sheet and may pass showMessage to display a
 * result text with a success flag.
 */
@Composable
fun AddBankBottomSheetScreen(
    model:BankDetailsViewModel = hiltViewModel(),
    onDismissBottomSheet: () -> Unit,
    onReset: () -> Unit = {},
    showMessage: @Composable (String, Boolean) -> Unit = { _, _ -> },
    ) {
    val context = LocalContext.current
    // Status of the holder name field. The save condition accepts it only as Fullscreen or Hidden,
    // and the view model's submitButtonState overwrites it whenever that emits.
    val submitButtonState = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    // Status of the account number field, copied from the view model's validationState. Saving
    // needs it to be Hidden.
    val validationState = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    val isSaveEnabled = remember { mutableStateOf(false) }
    val bankName = remember { mutableStateOf("") }
    val holderName = remember { mutableStateOf("") }
    val accountNumber = remember { mutableStateOf("") }
    // Error text under the holder name field, filled by the WebView update block after the regex
    // check.
    val holderNameRegex = remember { mutableStateOf("") }
    val accountNumberError = remember { mutableStateOf("") }
    // True once the server supplied a holder name; any real edit sets it false so that losing
    // focus triggers a new regex check.
    val isHolderNameValid = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false) }

    // observeAsState yields null until the LiveData first emits, so each ?.let block below does
    // nothing before then.
    val bankListResult = model.getBankListResult().observeAsState().value
    val bankAccountHolderNameResult = model.getBankAccountHolderNameResult().observeAsState().value
    val holderNameRegexResult = model.getHolderNameRegexResult().observeAsState().value
    val addPaymentAccountResult = model.getAddPaymentAccountResult().observeAsState().value
    val validationStateValue by model.validationState.observeAsState()
    val submitButtonStateValue by model.submitButtonState.observeAsState()

    val isCheckboxChecked = remember { mutableStateOf(false) }
    val isSheetShown = remember { mutableStateOf(false) }
    val isSheetVisible = remember { mutableStateOf(false) }

    // Keyed on Unit, so both fetches run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchBankAccountHolderName()
        model.fetchBankList()
    }
    bankAccountHolderNameResult?.let {
        when (it) {
            is UiState.Error -> {}
            is UiState.Loading -> {}
            is UiState.Success -> {
                // Also keyed on Unit, so it runs only the first time the Success branch composes.
                // A server name marks the field valid. With no server name, a saved preference
                // value only fills the field, leaving it unvalidated, so focus loss still checks
                // it. If both are empty, the status stays Compact.
                LaunchedEffect(Unit) {
                    val holderName1 = it.data.holderName
                    if (holderName1.isNullOrEmpty()) {
                        if (!model.preference.getBankAccountHolderName().isNullOrEmpty()) {
                            holderName.value = model.preference.getBankAccountHolderName().toString()
                            submitButtonState.value = PopUpSheetMode.Fullscreen
                        }
                    } else {
                        isHolderNameValid.value=true
                        submitButtonState.value = PopUpSheetMode.Fullscreen
                        holderName.value = it.data.holderName!!
                    }
                }
            }
        }
    }
    // The pair is (mode, message). Hidden copies isSheetShown; Expanded shows the message when one
    // is present and clears isSheetShown. These writes happen during composition.
    validationStateValue?.let { (first, second) ->
        validationState.value = first
        if (first == PopUpSheetMode.Hidden) {
            isSheetVisible.value = isSheetShown.value
        } else if (first == PopUpSheetMode.Expanded) {
            second?.let {
                accountNumberError.value = it
            }
            isSheetShown.value = false
        }
    }
    submitButtonStateValue?.let {
        submitButtonState.value = it
    }
    // Any error shows the same missing-field message and closes the sheet. On success the view
    // model records the entered holder name before the sheet closes.
    addPaymentAccountResult?.let {
        when (it) {
            is UiState.Error -> {
                showMessage(stringResource(id = R.string.save_bank_account_missing_mandatory_field_error_message), false)
                onDismissBottomSheet()

            }
            is UiState.Loading -> {
                isSaving.value = it.isLoading
            }
            is UiState.Success -> {
                    model.setAccountHolderName(holderName.value)
                showMessage(stringResource(id = R.string.profile_save_bank_account_success_message),true)
                onDismissBottomSheet()
            }
        }
    }
    // Saving is allowed when every condition of either set holds
    val validationStateSubmitValue = listOf(
        (submitButtonState.value == PopUpSheetMode.Fullscreen),
        (selectedBank!=null),
        (validationState.value == PopUpSheetMode.Hidden),
        isCheckboxChecked.value
    ).all { it } || listOf(
        (submitButtonState.value == PopUpSheetMode.Hidden),
        (selectedBank!=null),
        (validationState.value == PopUpSheetMode.Hidden),
        isCheckboxChecked.value
    ).all { it }
    // For example, holder status Fullscreen, a bank picked, account validation Hidden and the box
    // ticked give true. The same state with holder status Compact gives false.
    isSaveEnabled.value = validationStateSubmitValue
    val focusManager = LocalFocusManager.current

    // Tapping empty sheet space, with no ripple, clears focus. That also fires the holder field's
    // onFocusLost and so its regex check.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .background(AppColors.color14)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            focusManager.clearFocus()
        }) {
        // Every child is chained below the previous one via these references, from the handle down
        // to the button.
        val (handle,title,subTitle,bankList,divider,addBankButton) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(handle) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(2.dp)
                .width(80.dp)
                .background(AppColors.handleColor)
        )
        Text(
            text = stringResource(id = R.string.profile_add_bank_account),
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(handle.bottom)
                }
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTextStyles.montserratBold16
        )
        Text(
            text = stringResource(id = R.string.profile_add_bank_account_message),
            modifier = Modifier
                .constrainAs(subTitle) {
                    top.linkTo(title.bottom)
                }
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTextStyles.latoRegular12.copy(color = AppColors.secondaryText())
        )
        Column(
            modifier = Modifier
                .constrainAs(bankList) {
                    top.linkTo(subTitle.bottom)
                }
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onValueChange clears the valid flag only when the text really differs, so
            // recompositions that echo the same value keep a server-confirmed name valid.
            MansionTextField(
                label = stringResource(R.string.bank_account_holder_name_required),
                text = holderName,
                onValueChange = {
                    if (it != holderName.value) isHolderNameValid.value = false
                    holderName.value = it
                },
                onFocusLost = {
                    if (!isHolderNameValid.value) {
                        // The fetched regex arrives through holderNameRegexResult and is applied
                        // in the WebView update block, not here.
                        model.fetchHolderNameRegex()
                    }
                },
                status = submitButtonState.value,
                errorText = holderNameRegex.value
            )

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.bank_name_help),
                modifier = Modifier.padding(horizontal = 12.dp),
                textAlign = TextAlign.Start,
                style = AppTextStyles.latoRegular12
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Dropdown menu boxes
            val keyboardController = LocalSoftwareKeyboardController.current
            var expanded by remember { mutableStateOf(false) }
            // Hides the soft keyboard before opening the dropdown so the menu is not covered.
            Box(modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .background(AppColors.color18, shape = RoundedCornerShape(4.dp))
                .padding(horizontal = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    keyboardController?.hide()
                    expanded = true
                }, contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        // With no bank yet, the label acts as a placeholder. Afterwards it shrinks
                        // above the chosen name.
                        if (bankName.value.isEmpty()) {
                            Text(
                                text = stringResource(id = R.string.bank_name_required),
                                style = AppTextStyles.latoRegular12.copy(color = AppColors.hintText())
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.bank_name_required),
                                color = AppColors.secondaryText(),
                                style = AppTextStyles.latoRegular10
                            )
                            Text(
                                text = bankName.value,
                                style = AppTextStyles.latoRegular12
                            )
                        }
                    }

                    Image(painter = painterResource(id = R.drawable.ic_dropwdown),
                        contentDescription = "dropdown icon",
                        modifier = Modifier.requiredSize(12.dp))
                }
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .sizeIn(maxHeight = 256.dp)
                        .fillMaxWidth(),
                ) {
                    // Only a Success result lists banks; while loading or after an error, the menu
                    // opens empty.
                    val bankListItems = bankListResult as? UiState.Success
                    bankListItems?.data?.banks?.forEach { bank ->
                        DropdownMenuItem(onClick = {
                            selectedBank = bank
                            bankName.value = bank.name.orEmpty()
                            if (accountNumber.value.isNotEmpty()) {
                                // Validation takes the bank as input, so changing banks rechecks a
                                // number already typed. An empty number is left alone until the
                                // user types.
                                model.validateAccountNumber(accountNumber.value, context, bank)
                            }
                            expanded = false
                        }) {
                            Text(text = bank.name.orEmpty())
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Every keystroke is validated against the current selectedBank, which is still null
            // if no bank has been picked yet.
            MansionTextField(
                label = stringResource(R.string.bank_account_number_required),
                onValueChange = {
                    accountNumber.value = it
                    model.validateAccountNumber(it, context, selectedBank)
                },
                status = validationState.value,
                errorText = accountNumberError.value,
                keyboardType = KeyboardType.Number
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Card(elevation = 0.dp) {
                    Checkbox(
                        checked = isCheckboxChecked.value,
                        onCheckedChange = { isCheckboxChecked.value = it }
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(R.string.bank_account_checkbox),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = AppTextStyles.latoRegular14
                )
            }
        }
        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    top.linkTo(bankList.bottom)
                }
                .height(1.dp),
            color = AppColors.color20
        )
        // The button is enabled only by isSaveEnabled and shows progress while the save result is
        // Loading. A click marks the sheet as shown so a later Expanded validation can clear it.
        MansionDarkButton(
            modifier = Modifier
                .constrainAs(addBankButton) {
                    top.linkTo(divider.bottom)
                }
                .height(48.dp)
                .width(104.dp),
            onActionButtonClick = {
                isSheetShown.value = true
                model.addPaymentAccount(buildBankFieldMap(holderName.value, accountNumber.value))
            },
            enabled = isSaveEnabled.value,
            showProgress =  isSaving.value,
            buttonText = stringResource(R.string.profile_save_bank_account)
        )
        // Invisible web view that hosts the JS regex helper page
        val jsRegexHelperUrl = "file:///android_asset/JSRegexHelper.html"
        // alpha 0 keeps the page composed and laid out while it stays invisible. JavaScript must
        // be on for the helper page to run; its result comes back through JsBridge. The update
        // block loads the page and, once the holder-name regex has arrived, checks the name.
        AndroidView(
            factory = WebViewFactory(model),
            modifier = Modifier.alpha(0f),
            update = WebViewRegexUpdater(jsRegexHelperUrl, holderNameRegexResult, holderNameRegex, holderName)
        )
    }
    // This runs when the sheet leaves composition, then lets the caller reset its side through
    // onReset. selectedBank is top-level and is cleared here, so the next opening starts with no
    // bank.
    DisposableEffect(Unit) {
        onDispose {
            selectedBank = null
            holderName.value = ""
            submitButtonState.value = PopUpSheetMode.Compact
            accountNumber.value = ""
            validationState.value = PopUpSheetMode.Compact
            bankName.value = ""
            isSaving.value = false
            isSheetShown.value = false
            isHolderNameValid.value = false
            onReset()
        }
    }
}

/**
 * Builds the request body for addPaymentAccount from the current selectedBank and the given texts.
 * With no bank selected it returns an empty map, not a partial one.
 */
internal fun buildBankFieldMap(holderName: String, accountNumber: String): Map<String, JsonElement> {
    val map = mutableMapOf<String, JsonElement>()
    // let takes one snapshot of the mutable top-level var, so all fields come from the same bank.
    selectedBank?.let { bank ->
        val localName = if (bank.displayName.isNullOrEmpty()) " " else bank.displayName
        map["HolderName"] = Utils.toJsonElement(holderName)
        map["BankName"] = Utils.toJsonElement(bank.name)
        map["BankLocalName"] = Utils.toJsonElement(localName)
        map["BankCode"] = Utils.toJsonElement(bank.code)
        map["BankId"] = Utils.toJsonElement(bank.id)
        map["AccountNumber"] = Utils.toJsonElement(accountNumber)
    }

    return map
}
